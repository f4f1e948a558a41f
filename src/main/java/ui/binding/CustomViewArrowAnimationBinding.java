/*
 * Holds the two arrow image views of one inflated layout in public final fields and builds that
 * holder from a LayoutInflater. The three-argument inflate fills in the default binding component
 * and hands off to the four-argument form, which passes this layout's id to the library's
 * inflateInternal.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class CustomViewArrowAnimationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView firstArrowImage;

  @NonNull
  public final AppCompatImageView secondArrowImage;

  protected CustomViewArrowAnimationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView firstArrowImage,
      AppCompatImageView secondArrowImage) {
    // The parent constructor has to run first. The two images are then stored exactly as passed,
    // so callers read them straight from the fields without any view lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstArrowImage = firstArrowImage;
    this.secondArrowImage = secondArrowImage;
  }

  @NonNull
  public static CustomViewArrowAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomViewArrowAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomViewArrowAnimationBinding>inflateInternal(inflater, LayoutIds.custom_view_arrow_animation, root, attachToRoot, component);
  }
}
