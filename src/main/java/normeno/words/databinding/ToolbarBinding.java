/*
 * Holds the Toolbar of the shared toolbar layout as a final field set by a concrete subclass.
 * Inflate and bind go through the data binding library, and both use common_toolbar_v2.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import normeno.words.R;

/**
 * Binding of the toolbar layouts common_toolbar and common_toolbar_v2, whose root is the Toolbar.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Always inflates common_toolbar_v2 here.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.common_toolbar_v2,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarBinding bind(@NonNull View view) {
    // The view must be the root Toolbar of that layout.
    return (ToolbarBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.common_toolbar_v2);
  }
}
