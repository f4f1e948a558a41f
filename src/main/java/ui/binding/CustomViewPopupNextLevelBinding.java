/*
 * Abstract binding for a popup layout that exposes four TextViews as final fields. The static
 * inflate methods build it from LayoutIds.custom_view_popup_next_level. The three-argument form
 * passes DataBindingUtil's default component to the four-argument form, which hands the layout id
 * to inflateInternal and returns the concrete implementation.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class CustomViewPopupNextLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  protected CustomViewPopupNextLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView button, TextView heading, TextView subTitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.heading = heading;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static CustomViewPopupNextLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, and the four-argument overload does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomViewPopupNextLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, nothing is attached and attachToRoot has no effect.
    return ViewDataBinding.<CustomViewPopupNextLevelBinding>inflateInternal(inflater, LayoutIds.custom_view_popup_next_level, root, attachToRoot, component);
  }

}
