package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a stats layout with a container and five text views. Subclasses supply the views, and
 * each field is set once here and never reassigned.
 */
public abstract class StatsBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView footerView;

  protected StatsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView titleView, TextView subtitleView, TextView valueView,
      TextView hintView, TextView footerView) {
    // The super call must come first. The view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.footerView = footerView;
  }
}
