/*
 * Binding for home_ads_layout, which exposes no child views. Callers inflate it through
 * inflateInternal and use only the root view that ViewDataBinding keeps.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

public abstract class HomeAdsLayoutBinding extends ViewDataBinding {
  /**
   * Subclasses pass only the component, the root view and the local field count, since there are
   * no view fields to fill.
   */
  protected HomeAdsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component. A non-null parent with attachToParent false only
    // shapes the root's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HomeAdsLayoutBinding>inflateInternal(inflater, R.layout.home_ads_layout, parent, attachToParent, component);
  }
}
