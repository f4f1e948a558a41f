/*
 * Typed holder for fragment_main_dictionary_with_tab, made up of a nested toolbar binding plus tab
 * and pager widgets. A subclass fills these through the protected constructor. Both inflate
 * overloads resolve to inflateInternal with that layout id.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import normeno.words.R;

public abstract class MainDictionaryWithTabBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The tab strip is passed before the pager here, even though the concrete binding indexes the
   * pager first.
   */
  protected MainDictionaryWithTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MainDictionaryWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. With attachToParent false, a non-null parent only supplies the
    // root's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainDictionaryWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MainDictionaryWithTabBinding>inflateInternal(inflater, R.layout.fragment_main_dictionary_with_tab, parent, attachToParent, component);
  }
}
