/*
 * Typed view holder for the result level animation layout, made of three LinearLayouts and two
 * ImageViews, reached only through the inflate overloads. The three-argument inflate supplies the
 * library's default component to the deprecated four-argument form. That form asks
 * ViewDataBinding.inflateInternal for a binding of LayoutIds.result_level_animation_view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ResultLevelAnimationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nextLevel;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout currentLevel;

  /**
   * currentLevel, scoreLayout and nextLevel are all LinearLayout, and leftImage and rightImage are
   * both ImageView. Only argument position tells them apart, so a swapped call still compiles.
   */
  protected ResultLevelAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout currentLevel, @NonNull LinearLayout scoreLayout,
      @NonNull LinearLayout nextLevel, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLevel = currentLevel;
    this.scoreLayout = scoreLayout;
    this.nextLevel = nextLevel;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @NonNull
  public static ResultLevelAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultLevelAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResultLevelAnimationBinding>inflateInternal(inflater, LayoutIds.result_level_animation_view, root, attachToRoot, component);
  }
}
