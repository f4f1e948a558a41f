/*
 * Abstract data-binding holder for the learning_confitm_restart_fragment layout, exposing its root
 * ConstraintLayout, two TextView buttons, a LottieAnimationView and a title. A subclass looks the
 * views up and passes them in through the constructor. The static inflate overloads delegate to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the concrete binding
 * created for that layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;

public abstract class ConfirmRestartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields by it;
   * the view arguments are stored unchanged in the public final fields.
   */
  protected ConfirmRestartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView cancelButton, TextView confirmButton,
      LottieAnimationView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ConfirmRestartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the process-wide default DataBindingComponent, so callers that need no custom
    // component can skip the deprecated overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmRestartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixed here decides both the views inflated and the binding type returned; when
    // attachToParent is false, parent only supplies layout params and the caller must add the root
    // view itself.
    return ViewDataBinding.<ConfirmRestartFragmentBinding>inflateInternal(inflater, LayoutIds.learning_confitm_restart_fragment, parent, attachToParent, component);
  }
}
