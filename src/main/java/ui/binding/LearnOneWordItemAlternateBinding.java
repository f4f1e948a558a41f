/*
 * Abstract data-binding holder for learn_one_word_item_alternate, exposing a single
 * CheckableTextView, optionText. The inflate overloads go through ViewDataBinding.inflateInternal,
 * which returns the concrete binding for the layout; the three-argument form fills in the default
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import normeno.learning.presentation.ui.components.CheckableTextView;

public abstract class LearnOneWordItemAlternateBinding extends ViewDataBinding {
  @NonNull
  public final CheckableTextView optionText;

  /**
   * A subclass passes the looked-up optionText view in, and it is stored unchanged.
   */
  protected LearnOneWordItemAlternateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckableTextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionText = optionText;
  }

  @NonNull
  public static LearnOneWordItemAlternateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default DataBindingComponent so callers can skip the deprecated overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LearnOneWordItemAlternateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only provides layout params and the caller must add the
    // returned root itself.
    return ViewDataBinding.<LearnOneWordItemAlternateBinding>inflateInternal(inflater, LayoutIds.learn_one_word_item_alternate, parent, attachToParent, component);
  }
}
