/*
 * Binds the badge-with-count layout by plain view lookup rather than data binding. inflate creates
 * the view tree, and bind finds the cross text and the image by resource id, failing fast if
 * either is absent. bind casts the layout's root to ConstraintLayout, so any other root type ends
 * in a ClassCastException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class BadgeWithCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cross;

  @NonNull
  public final ImageView img;

  private BadgeWithCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cross,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.cross = cross;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeWithCountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // the view bind needs; attaching is then done by addView only when asked.
    View root = inflater.inflate(LayoutIds.learning_view_badge_with_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeWithCountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first view not found, and
    // getResourceName turns it into the readable name shown in the exception.
    missingId: {
      id = ResourceIds.cross;
      TextView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = ResourceIds.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new BadgeWithCountBinding((ConstraintLayout) rootView, cross, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
