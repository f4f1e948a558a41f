/*
 * View binding for one item in the see-all-badges list. The LinearLayout root holds a top
 * ConstraintLayout, a share-view ConstraintLayout, a badge image, and title, subtitle, count,
 * details and right-arrow TextViews. inflate creates the item's views, optionally adds them to a
 * parent and hands the root to bind, which resolves all eight children by id in a fixed order. A
 * binding is returned only when all eight are present; otherwise an exception names the first id
 * that could not be found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class SeeAllBadgesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is assigned once in the constructor and refers to a view inside rootView's
   * tree.
   */
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final ConstraintLayout shareView;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topLayout;

  private SeeAllBadgesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull TextView countText, @NonNull TextView detailsText, @NonNull TextView rightArrow,
      @NonNull ConstraintLayout shareView, @NonNull TextView subTitleText,
      @NonNull TextView titleText, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.detailsText = detailsText;
    this.rightArrow = rightArrow;
    this.shareView = shareView;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeAllBadgesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attachToRoot false keeps
    // the returned view as the item root. With attachToParent true, the item is then added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.learning_see_all_badges_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeAllBadgesItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the failed view: a layout
    // missing both share_view and title reports share_view, because share_view is checked first.
    missingId: {
      id = ResourceIds.badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.details;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = ResourceIds.right_arrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = ResourceIds.share_view;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException here rather than with the missing-view
      // error.
      ConstraintLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = ResourceIds.sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.top_constraint_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout; this cast runs only after all eight children were
      // found.
      return new SeeAllBadgesItemBinding((LinearLayout) rootView, badgeImage, countText,
          detailsText, rightArrow, shareView, subTitleText, titleText, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing count view, for example, is reported with its full id resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
