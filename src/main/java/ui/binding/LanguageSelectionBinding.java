/*
 * View binding for a language selection layout: a ConstraintLayout root with four TextViews.
 * inflate inflates the layout and hands its root to bind. bind looks up each child by ID in a
 * fixed order and builds the binding only when all four are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class LanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView langName1;

  @NonNull
  public final TextView langName2;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final TextView titleView;

  private LanguageSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView langName1,
      @NonNull TextView langName2, @NonNull TextView rightArrow, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.langName1 = langName1;
    this.langName2 = langName2;
    this.rightArrow = rightArrow;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the layout's own root is
    // returned and addView does the attaching.
    View root = inflater.inflate(LayoutIds.language_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id set to the ID that
    // was not found. For example, if langName2 is missing, the message names its ID and the later
    // lookups are skipped.
    missingId: {
      id = ResourceIds.langName1;
      TextView langName1 = ViewBindings.findChildViewById(rootView, id);
      if (langName1 == null) {
        break missingId;
      }

      id = ResourceIds.langName2;
      TextView langName2 = ViewBindings.findChildViewById(rootView, id);
      if (langName2 == null) {
        break missingId;
      }

      // Field names and ID names differ here: rightArrow comes from right_arrow, and titleView
      // comes from title.
      id = ResourceIds.right_arrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LanguageSelectionBinding((ConstraintLayout) rootView, langName1, langName2,
          rightArrow, titleView);
    }
    // getResourceName returns the full package:type/entry form of the ID, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
