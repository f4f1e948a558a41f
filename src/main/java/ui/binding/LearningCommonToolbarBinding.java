/*
 * Holds the Toolbar of learning_common_toolbar. The binding comes from inflating the layout anew
 * or from binding a view that already exists; both paths use DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Binding base of layout learning_common_toolbar, whose root is the Toolbar itself
 * (ToolbarBindingImpl is the concrete class).
 */
public abstract class LearningCommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected LearningCommonToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static LearningCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id selects which registered binding class is built.
    return ViewDataBinding.<LearningCommonToolbarBinding>inflateInternal(inflater,
        LayoutIds.learning_common_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from learning_common_toolbar; no new view is created.
   */
  public static LearningCommonToolbarBinding bind(@NonNull View view) {
    return (LearningCommonToolbarBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        LayoutIds.learning_common_toolbar);
  }
}
