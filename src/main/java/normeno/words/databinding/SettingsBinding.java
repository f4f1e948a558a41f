/*
 * Holds the settings layout's container and the binding of its included toolbar as final fields
 * filled by a concrete subclass. Inflate and bind create that subclass through the data binding
 * library.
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

/**
 * Views of R.layout.activity_settings: the included toolbar and the container that holds the
 * settings screens.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout settingContainer;

  /**
   * The include is exposed as its own binding, so its Toolbar is reached as toolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout settingContainer, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingContainer = settingContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.activity_settings, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller attaches it.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static SettingsBinding bind(@NonNull View view) {
    // The view must be the root of activity_settings for the library to build this binding.
    return (SettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_settings);
  }
}
