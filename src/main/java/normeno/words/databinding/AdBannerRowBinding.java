/*
 * Binds the ad_banner_row layout and exposes its one FrameLayout container. Both inflate overloads
 * end in ViewDataBinding.inflateInternal, which builds the concrete binding registered for that
 * layout id.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

public abstract class AdBannerRowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * A subclass passes in the container view it has already located; the local field count goes
   * straight to ViewDataBinding.
   */
  protected AdBannerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }

  @NonNull
  public static AdBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given but attachToParent is false, parent only supplies layout params for the
    // inflated root, and the caller must add the root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AdBannerRowBinding>inflateInternal(inflater, R.layout.ad_banner_row, parent, attachToParent, component);
  }
}
