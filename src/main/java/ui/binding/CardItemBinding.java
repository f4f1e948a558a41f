/*
 * Holds typed references to the views of a card item layout: icons, a thumbnail, title, subtitle
 * and price texts, two plain views and a rounded-corner container. It only stores these
 * references. The constructor is protected and the class is abstract, so a concrete subclass must
 * supply every view through that constructor, and the data binding runtime drives any rebinding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import normeno.learning.presentation.ui.components.RoundedCornerConstraintLayout;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RoundedCornerConstraintLayout cardLayout;

  @NonNull
  public final ImageView crystalDollarIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View thick;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View top;

  /**
   * Arguments arrive in a different order from the field declarations and are assigned by name, so
   * a subclass must pass each view in its parameter position, not in field order.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, ImageView crystalDollarIcon, ImageView thumbnail,
      RoundedCornerConstraintLayout cardLayout, TextView priceText, TextView subtitleText,
      TextView titleText, View thick, View top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.cardLayout = cardLayout;
    this.crystalDollarIcon = crystalDollarIcon;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.thick = thick;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.top = top;
  }
}
