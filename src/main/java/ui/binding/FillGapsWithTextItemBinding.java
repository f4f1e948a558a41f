/*
 * Abstract data-binding holder for a fill-in-the-gaps item with two text views, which a concrete
 * subclass supplies through the protected constructor. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with the fill_gaps_with_text_item layout. The three-argument
 * form only adds DataBindingUtil's default binding component.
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

public abstract class FillGapsWithTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  protected FillGapsWithTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static FillGapsWithTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FillGapsWithTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on the generated binding for this layout id being a subclass of this type.
    return (FillGapsWithTextItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fill_gaps_with_text_item, parent, attachToParent, component);
  }
}
