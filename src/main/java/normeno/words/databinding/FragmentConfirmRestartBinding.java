/*
 * Holds typed references to the five views of the fragment_confirm_restart layout, including its
 * root ConstraintLayout, and obtains them by inflating that layout through the data binding
 * library. The short inflate overload adds the default binding component and delegates to the
 * overload that names the layout. That overload returns the binding the library creates, with all
 * five fields set.
 */
package normeno.words.databinding;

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

public abstract class FragmentConfirmRestartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LottieAnimationView image;

  @NonNull
  public final TextView titleText;

  protected FragmentConfirmRestartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView confirmButton,
      TextView messageText, LottieAnimationView image, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.image = image;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentConfirmRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view, and
    // the caller must add the view to a parent itself.
    return ViewDataBinding.<FragmentConfirmRestartBinding>inflateInternal(inflater, normeno.words.R.layout.fragment_confirm_restart, root, attachToRoot, component);
  }
}
