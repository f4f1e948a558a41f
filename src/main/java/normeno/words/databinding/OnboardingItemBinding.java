/*
 * Typed holder for one onboarding_item page, made up of an image and two text views. A subclass
 * fills these through the protected constructor. Both inflate overloads take no parent.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

public abstract class OnboardingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView placeHolder;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * title and subTitle are both TextView, so swapping them in a subclass call would compile but
   * bind the wrong views.
   */
  protected OnboardingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView placeHolder, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeHolder = placeHolder;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_* attributes have no parent
    // to apply to, and the caller must add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingItemBinding>inflateInternal(inflater, R.layout.onboarding_item, null, false, component);
  }
}
