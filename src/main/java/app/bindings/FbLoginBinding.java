package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;

/**
 * Binding for LayoutResources.fragment_fb_login, which exposes no child views; callers reach the
 * layout only through getRoot().
 */
public abstract class FbLoginBinding extends ViewDataBinding {
  protected FbLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  public static FbLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root The parent view that the inflated view will be attached to.
   * @param attachToRoot Whether the inflated view should be attached to the root.
   * @param component The DataBindingComponent you want to use.
   * @return The inflated binding.
   */
  @Deprecated
  public static FbLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the resource resolves to a different binding class.
    return (FbLoginBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_fb_login, root, attachToRoot, component);
  }
}
