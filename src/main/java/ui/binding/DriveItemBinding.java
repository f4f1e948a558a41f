/*
 * Abstract data-binding holder for a drive list item, exposing its icon image, cross text, root
 * ConstraintLayout, subtitle and title as non-null public fields assigned once in the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DriveItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView driveIcon;

  @NonNull
  public final TextView iconCross;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Argument order is driveIcon, iconCross, root, subTitle, title. The three TextViews share a
   * type, so swapping any of them still compiles.
   */
  protected DriveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView driveIcon, TextView iconCross, ConstraintLayout root, TextView subTitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driveIcon = driveIcon;
    this.iconCross = iconCross;
    this.root = root;
    this.subTitle = subTitle;
    this.title = title;
  }
}
