/*
 * Abstract data binding base for an error view with a background view, a dimming view, title and
 * message texts, an icon and a retry view. The layout is inflated through the data binding
 * library.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class PlayErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final View dimView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Typed as a plain View, so callers can attach click listeners but cannot use button-specific
   * methods without a cast.
   */
  @NonNull
  public final View retryButton;

  protected PlayErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, View dimView, TextView titleText, TextView messageText,
      ImageView errorIcon, View retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.dimView = dimView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.errorIcon = errorIcon;
    this.retryButton = retryButton;
  }

  @NonNull
  public static PlayErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless set, and defers to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles attaching to root and returns the binding the library maps to this
    // layout id.
    return ViewDataBinding.<PlayErrorViewBinding>inflateInternal(inflater, LayoutIds.play_error_view, root, attachToRoot, component);
  }
}
