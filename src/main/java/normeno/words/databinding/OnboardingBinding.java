/*
 * Exposes the onboarding screen's next button, page pager, root layout and title, and inflates
 * onboarding_fragment through the data binding library. The one-argument inflate delegates to the
 * two-argument one with the default component, so both end in the same inflateInternal call with
 * no parent.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import normeno.learning.presentation.ui.components.ShadowButton;
import normeno.words.R;

/**
 * Views of R.layout.onboarding_fragment: the next button, the page pager, the root and the skip
 * title.
 */
public abstract class OnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton nextButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * A concrete subclass calls this after locating the four views, and _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton nextButton, ViewPager2 pager, ConstraintLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.pager = pager;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated detached and gets no layout params
    // from a parent. component is handed on as is and may be null.
    return ViewDataBinding.<OnboardingBinding>inflateInternal(inflater, R.layout.onboarding_fragment, null, false, component);
  }
}
