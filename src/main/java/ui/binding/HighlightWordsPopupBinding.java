/*
 * Gives typed access to a popup layout whose root is a CustomHighlightPopupView holding one
 * RecyclerView. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * the list up by ID and either builds the binding or throws, naming the missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import normeno.learning.presentation.ui.components.CustomHighlightPopupView;

public final class HighlightWordsPopupBinding implements ViewBinding {
  @NonNull
  private final CustomHighlightPopupView rootView;

  @NonNull
  public final RecyclerView wordMeaningList;

  private HighlightWordsPopupBinding(@NonNull CustomHighlightPopupView rootView,
      @NonNull RecyclerView wordMeaningList) {
    this.rootView = rootView;
    this.wordMeaningList = wordMeaningList;
  }

  @Override
  @NonNull
  public CustomHighlightPopupView getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightWordsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightWordsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the view returned is the popup root itself
    // rather than the parent; attaching is then done by hand with addView.
    View root = inflater.inflate(LayoutIds.highlight_words_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightWordsPopupBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a missing view breaks out to the throw below, with id still holding the ID
    // that failed.
    missingId: {
      id = ResourceIds.wordMeaningList;
      RecyclerView wordMeaningList = ViewBindings.findChildViewById(rootView, id);
      if (wordMeaningList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CustomHighlightPopupView.
      return new HighlightWordsPopupBinding((CustomHighlightPopupView) rootView, wordMeaningList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
