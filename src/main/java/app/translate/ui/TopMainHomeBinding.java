/*
 * Gives view-binding access to the top main home layout. Its children are resolved by id in bind,
 * and the included search bar is wrapped in its own SearchBarBinding. inflate creates the view
 * tree and hands it to bind. bind walks the six ids in order and throws with the name of the first
 * one missing, so a binding is returned only when every field is set.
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

public final class TopMainHomeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TextView searchTv;

  private TopMainHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull View divider, @NonNull View dividerEnd, @NonNull TextView rightArrow,
      @NonNull SearchBarBinding searchBar, @NonNull TextView searchTv) {
    this.root = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.dividerEnd = dividerEnd;
    this.rightArrow = rightArrow;
    this.searchBar = searchBar;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflate-then-add pattern as the other top bindings: the root is attached by
    // hand only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.top_main_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMainHomeBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so the error can name the missing one
    int id;
    missingId: {
      id = ResourceIds.aToz;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.dividerEnd;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = ResourceIds.rightArrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = ResourceIds.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested bind resolves the search bar's own children. If one is missing, it throws its
      // own NullPointerException naming that child and never reaches this method's error path.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      // searchTv is looked up after the search bar, so a missing searchTv is reported only if the
      // search bar and all its children were found.
      id = ResourceIds.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      return new TopMainHomeBinding((ConstraintLayout) rootView, titleText, divider, dividerEnd,
          rightArrow, binding_searchBar, searchTv);
    }
    // Reached only through break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
