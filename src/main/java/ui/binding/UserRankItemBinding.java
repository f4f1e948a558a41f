/*
 * Binds one user rank row whose view is already inflated; the class offers bind but no inflate.
 * bind treats the given view itself as both the root and the container field. It then looks up the
 * divider, the guideline, the image and four text views by id, stopping at the first missing one
 * and reporting it by resource name in a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline imageGuide;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView pro;

  @NonNull
  public final TextView you;

  private UserRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull Guideline imageGuide,
      @NonNull ShapeableImageView imageView, @NonNull TextView name, @NonNull TextView position,
      @NonNull TextView pro, @NonNull TextView you) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.imageGuide = imageGuide;
    this.imageView = imageView;
    this.name = name;
    this.position = position;
    this.pro = pro;
    this.you = you;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container needs no lookup because it is rootView itself. The cast throws
      // ClassCastException if the row's root is not a ConstraintLayout, before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The divider field is filled from ResourceIds.dummy_divider, so that is the id the layout
      // must keep for this view.
      id = ResourceIds.dummy_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.image_guide;
      Guideline imageGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageGuide == null) {
        break missingId;
      }

      id = ResourceIds.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = ResourceIds.pro;
      TextView pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = ResourceIds.you;
      TextView you = ViewBindings.findChildViewById(rootView, id);
      if (you == null) {
        break missingId;
      }

      // rootView and container are passed as the same object, so getRoot() and container return
      // one view.
      return new UserRankItemBinding((ConstraintLayout) rootView, container, divider, imageGuide,
          imageView, name, position, pro, you);
    }
    // Example: if name is absent, the break happens after id was set to ResourceIds.name, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
