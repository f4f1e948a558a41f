/*
 * Gives view-binding access to the top learning-dictionary home layout: a ConstraintLayout root
 * holding a title, a divider, an arrow and a search row. inflate creates the view tree and hands
 * it to bind. bind resolves six child views by id in sequence, then either builds the binding or
 * throws, naming the first id it could not find.
 */
package app.translate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;
import app.resources2.ResourceLayouts;

public final class TopLearningDictionaryHomeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final View searchView;

  @NonNull
  public final TextView searchWord;

  private TopLearningDictionaryHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull View divider, @NonNull TextView rightArrow,
      @NonNull TextView searchIcon, @NonNull View searchView, @NonNull TextView searchWord) {
    this.root = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.rightArrow = rightArrow;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.searchWord = searchWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopLearningDictionaryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params, then adds the
    // root by hand. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceLayouts.top_learning_dictionary_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLearningDictionaryHomeBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so the error can name the missing one
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call and falling through
    // to the exception below.
    missingId: {
      // The title view is looked up by ResourceIds.aToz and the divider field by
      // ResourceIds.dividerEnd, so these field names differ from their ids.
      id = ResourceIds.aToz;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.dividerEnd;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.rightArrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = ResourceIds.search_icon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ResourceIds.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ResourceIds.search_word;
      TextView searchWord = ViewBindings.findChildViewById(rootView, id);
      if (searchWord == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TopLearningDictionaryHomeBinding((ConstraintLayout) rootView, titleText, divider,
          rightArrow, searchIcon, searchView, searchWord);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
