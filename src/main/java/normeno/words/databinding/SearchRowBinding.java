/*
 * Exposes the word text, the divider and the cross button of one search row as final view fields
 * that a concrete subclass supplies. Inflate or bind obtain that subclass from the data binding
 * library, so callers reach the row's views without looking them up by id.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.search_row.
 */
public abstract class SearchRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView wordText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView crossButton;

  /**
   * _localFieldCount goes to the base class, which sizes its table of observed fields from it.
   */
  protected SearchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView wordText, View divider, TextView crossButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordText = wordText;
    this.divider = divider;
    this.crossButton = crossButton;
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<SearchRowBinding>inflateInternal(inflater, R.layout.search_row, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until the caller adds the row
    // to a container.
    return ViewDataBinding.<SearchRowBinding>inflateInternal(inflater, R.layout.search_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static SearchRowBinding bind(@NonNull View view) {
    return (SearchRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_row);
  }
}
