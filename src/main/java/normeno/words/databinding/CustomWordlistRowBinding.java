/*
 * Declares the data binding for one custom word list row, holding the row's name and count text
 * views. The constructor stores both views given by the concrete subclass in final fields. inflate
 * and bind delegate to ViewDataBinding with custom_wordlist_row and the default component, so the
 * data binding mapper builds CustomWordlistRowBindingImpl.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.custom_wordlist_row.
 */
public abstract class CustomWordlistRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView count;

  /**
   * The arguments are positional: CustomWordlistRowBindingImpl passes slot 1 as name and slot 2 as
   * count.
   */
  protected CustomWordlistRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, TextView count) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.count = count;
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only supplies layout
   * params.
   */
  @NonNull
  public static CustomWordlistRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<CustomWordlistRowBinding>inflateInternal(inflater, R.layout.custom_wordlist_row, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomWordlistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CustomWordlistRowBinding>inflateInternal(inflater, R.layout.custom_wordlist_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from custom_wordlist_row instead of inflating a new one.
   */
  public static CustomWordlistRowBinding bind(@NonNull View view) {
    return (CustomWordlistRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.custom_wordlist_row);
  }
}
