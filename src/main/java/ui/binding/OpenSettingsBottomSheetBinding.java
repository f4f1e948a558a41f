/*
 * Holds the views of a bottom sheet layout: an image view, title and subtitle texts, and two texts
 * named button and cancel. Its inflate helpers resolve the
 * learning_bottom_sheet_open_settings_to_give_permission layout through inflateInternal; the
 * three-argument form uses the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class OpenSettingsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Each view is assigned by name, and localFieldCount goes straight to ViewDataBinding;
   * OpenSettingsBottomSheetBindingImpl passes 0.
   */
  protected OpenSettingsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, TextView cancel, AppCompatImageView imageView, TextView subTitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.cancel = cancel;
    this.imageView = imageView;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), which returns null unless a default
   * component was set.
   */
  @NonNull
  public static OpenSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OpenSettingsBottomSheetBinding>inflateInternal(inflater, LayoutIds.learning_bottom_sheet_open_settings_to_give_permission, root, attachToRoot, component);
  }
}
