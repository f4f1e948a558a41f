/*
 * Holds typed references to the root ConstraintLayout of bottom_sheet_not_available_chapter and
 * its description and title TextViews, so callers reach them without repeated lookups. The inflate
 * overloads build the view tree and hand it to bind, which looks up each child by id and builds
 * the binding only when both are found. If a child is absent, bind throws and names the resource
 * of the first missing id. getRoot returns the layout root for the caller to show.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class BottomSheetNotAvailableChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the one path that creates instances, and every field is non-null once one
   * exists.
   */
  private BottomSheetNotAvailableChapterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView descriptionTextView, @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetNotAvailableChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotAvailableChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root separately, so the parent still supplies
    // layout params; if attachToParent is true but parent is null, the addView below throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.bottom_sheet_not_available_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so inflate never returns one with missing
    // views.
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotAvailableChapterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break skips the return and falls to the error path, with id holding the last id that was
    // tried.
    missingId: {
      id = ResourceIds.description_text_view;
      // findChildViewById searches below rootView, so the root itself never matches; a view with
      // this id but a different class fails with ClassCastException on assignment, not with the
      // missing-view error.
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ResourceIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetNotAvailableChapterBinding((ConstraintLayout) rootView,
          descriptionTextView, titleTextView);
    }
    // If the description is found but the title is not, id still equals
    // ResourceIds.title_text_view and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
