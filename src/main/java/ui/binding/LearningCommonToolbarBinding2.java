package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout binding that exposes only its toolbar, which subclasses pass in.
 */
public abstract class LearningCommonToolbarBinding2 extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected LearningCommonToolbarBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
