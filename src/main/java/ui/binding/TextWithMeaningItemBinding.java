/*
 * Abstract data-binding base for a text-with-meaning item, exposing a RoundedDashView and the
 * TextView that shows the text. Subclasses provide both views through the protected constructor.
 * The inflate methods have the data-binding library inflate the item layout and create the
 * subclass it maps to that layout.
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

import normeno.learning.presentation.ui.components.RoundedDashView;

import app.resources.LayoutIds;

public abstract class TextWithMeaningItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedDashView dashView;

  @NonNull
  public final TextView textWithMeaningText;

  protected TextWithMeaningItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedDashView dashView, TextView textWithMeaningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashView = dashView;
    this.textWithMeaningText = textWithMeaningText;
  }

  @NonNull
  public static TextWithMeaningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent configured on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextWithMeaningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed to the library inflater, so with true the views are added to root
    // during inflation.
    return ViewDataBinding.<TextWithMeaningItemBinding>inflateInternal(inflater, LayoutIds.text_with_meaning_item, root, attachToRoot, component);
  }
}
