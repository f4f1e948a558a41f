/*
 * Offers inflate and bind entry points for the loader_row layout and declares no views. Each one
 * goes through ViewDataBinding with the default binding component and the loader_row layout id.
 * The object that comes back is the binding built for that layout, cast to this type.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import normeno.words.R;

/**
 * Views of R.layout.loader_row.
 */
public abstract class LoaderRowBinding extends ViewDataBinding {

  /**
   * Subclasses supply the root and their own local field count.
   */
  protected LoaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  @NonNull
  public static LoaderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<LoaderRowBinding>inflateInternal(inflater, R.layout.loader_row, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LoaderRowBinding>inflateInternal(inflater, R.layout.loader_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LoaderRowBinding bind(@NonNull View view) {
    return (LoaderRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loader_row);
  }
}
