package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with a container and one englishText. Both are assigned once, in the constructor.
 */
public abstract class TitleBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView englishText;

  protected TitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView englishText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.englishText = englishText;
  }
}
