/*
 * Abstract data-binding holder that exposes a single Toolbar as a non-null public field, set once
 * by the subclass constructor; LearningSeeAllBadgesBindingImpl nests it as a child binding.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class LearningCommonToolbarV2Binding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected LearningCommonToolbarV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
