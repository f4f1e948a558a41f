/*
 * Holds the views of a tabbed screen: a TabLayout, a ViewPager2, an included toolbar binding, a
 * back icon, a title and dividers. Both inflate overloads take no parent, so the layout is always
 * inflated detached, with null and false passed to inflateInternal for
 * fragment_spoken_english_parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;

import com.google.android.material.tabs.TabLayout;

public abstract class SpokenEnglishParentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final LearningCommonToolbarBinding commonToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabsDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order differs from field order, with title first here. Values are assigned by name,
   * so callers must follow the parameter list.
   */
  protected SpokenEnglishParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView backIcon, View divider, View tabsDivider,
      ConstraintLayout cardLayout, LearningCommonToolbarBinding commonToolbar,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.cardLayout = cardLayout;
    this.commonToolbar = commonToolbar;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.tabsDivider = tabsDivider;
    this.title = title;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SpokenEnglishParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpokenEnglishParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no layout params from a container, so whatever adds it
    // later must supply them.
    return ViewDataBinding.<SpokenEnglishParentBinding>inflateInternal(inflater, LayoutIds.fragment_spoken_english_parent, null, false, component);
  }
}
