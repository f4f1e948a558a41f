/*
 * Gives typed access to the five views of one badge list item, layout
 * LayoutIds.layout_all_badges_item. Callers inflate through the static methods, which hand the
 * work to ViewDataBinding.inflateInternal. They get back a binding whose public final fields
 * already point at the badge image, the title, the description and the two guidelines.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class BadgeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Parameter order differs from field declaration order. titleText and descriptionText are both
   * TextView, and topGuideline and bottomGuideline are both Guideline, so a subclass that passes
   * either pair swapped compiles but binds the wrong views.
   */
  protected BadgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView badgeImage, @NonNull TextView titleText, @NonNull Guideline topGuideline,
      @NonNull TextView descriptionText, @NonNull Guideline bottomGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
    this.descriptionText = descriptionText;
    this.bottomGuideline = bottomGuideline;
  }

  @NonNull
  public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BadgeItemBinding>inflateInternal(inflater, LayoutIds.layout_all_badges_item, root, attachToRoot, component);
  }
}
