/*
 * Abstract data binding base that only holds references to the views of a progress card inside a
 * rounded card layout. The views are four images, four progress bars, four badges, two titles, two
 * labels, four value texts and three dividers. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and stores each view in its matching final field. The
 * class has no inflate or bind helpers, so a concrete subclass must supply every view.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import normeno.learning.presentation.ui.components.RoundedCornerConstraintLayout;
import normeno.learning.presentation.ui.components.RoundedCornerTextView;

public abstract class LearningProgressBaseBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null, so the subclass must pass a real view for each slot.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final RoundedCornerConstraintLayout cardLayout;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressFour;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final RoundedCornerTextView badgeOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final RoundedCornerTextView badgeTwo;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final RoundedCornerTextView badgeThree;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final RoundedCornerTextView badgeFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  /**
   * The parameter order mixes badges in between labels and values. Same-typed arguments, such as
   * the four progress bars, can be swapped without a compile error, so a subclass must keep
   * exactly this order.
   */
  protected LearningProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      RoundedCornerConstraintLayout cardLayout, ProgressBar progressOne, ProgressBar progressTwo,
      ProgressBar progressThree, ProgressBar progressFour, TextView titleOne, TextView titleTwo,
      RoundedCornerTextView badgeOne, TextView labelOne, TextView labelTwo,
      RoundedCornerTextView badgeTwo, TextView valueOne, TextView valueTwo,
      RoundedCornerTextView badgeThree, TextView valueThree, TextView valueFour,
      RoundedCornerTextView badgeFour, View dividerOne, View dividerTwo, View dividerThree) {
    // _localFieldCount sets how many observed fields the binding tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.cardLayout = cardLayout;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.progressThree = progressThree;
    this.progressFour = progressFour;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.badgeOne = badgeOne;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.badgeTwo = badgeTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.badgeThree = badgeThree;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.badgeFour = badgeFour;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }
}
