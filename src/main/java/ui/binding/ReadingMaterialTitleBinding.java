/*
 * Exposes three TextViews (progress, subtitle and title) of the reading material title layout and
 * inflates it through the data binding runtime. The short inflate adds the default binding
 * component, and the long one calls inflateInternal with learning_reading_material_title.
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

public abstract class ReadingMaterialTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Each view is assigned by name, so a subclass must supply all three, and localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ReadingMaterialTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView progress, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ReadingMaterialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default binding component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadingMaterialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReadingMaterialTitleBinding>inflateInternal(inflater, LayoutIds.learning_reading_material_title, root, attachToRoot, component);
  }
}
