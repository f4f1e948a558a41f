/*
 * Holds the views of the reward badges screen: the root layout, a badge carousel, the binding of
 * an included header, and title, subtitle and footer texts. inflate creates the concrete binding
 * for learning_reward_badges_fragment. The constructor only stores the references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import app.resources.LayoutIds;

public abstract class RewardBadgesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CarouselRecyclerview badgesCarousel;

  /**
   * A nested binding for the included header rather than a view; its children are reached through
   * its own fields.
   */
  @NonNull
  public final LearningCommonToolbarV2Binding includedHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * The three TextView parameters come last, in title, subtitle, footer order. Swapping them still
   * compiles but mislabels the views.
   */
  protected RewardBadgesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CarouselRecyclerview badgesCarousel,
      LearningCommonToolbarV2Binding includedHeader, TextView titleText, TextView subtitleText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.badgesCarousel = badgesCarousel;
    this.includedHeader = includedHeader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @NonNull
  public static RewardBadgesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardBadgesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<RewardBadgesFragmentBinding>inflateInternal(inflater, LayoutIds.learning_reward_badges_fragment, root, attachToRoot, component);
  }
}
