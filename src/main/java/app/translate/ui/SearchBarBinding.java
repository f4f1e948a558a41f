/*
 * Holds view-binding references for a search bar layout whose root is a ConstraintLayout; it is
 * built only through bind on an already inflated view. bind looks up each required child by id and
 * constructs the binding once every child is found. The root is stored twice, as the private root
 * and as searchContainer.
 */
package app.translate.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class SearchBarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final View searchView;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView searchWord;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchIcon,
      @NonNull View searchView, @NonNull ConstraintLayout searchContainer,
      @NonNull TextView searchWord) {
    this.root = rootView;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.searchContainer = searchContainer;
    this.searchWord = searchWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View view) {
    // id is updated before each lookup, so when a lookup fails and control leaves the labeled
    // block, id still names the view that was missing.
    int id;
    missingId: {
      id = ResourceIds.search_icon;
      TextView searchIcon = ViewBindings.findChildViewById(view, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ResourceIds.searchView;
      View searchView = ViewBindings.findChildViewById(view, id);
      if (searchView == null) {
        break missingId;
      }

      // The root doubles as the container, so no lookup is done; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout searchContainer = (ConstraintLayout) view;

      id = ResourceIds.search_word;
      TextView searchWord = ViewBindings.findChildViewById(view, id);
      if (searchWord == null) {
        break missingId;
      }

      return new SearchBarBinding((ConstraintLayout) view, searchIcon, searchView, searchContainer,
          searchWord);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
