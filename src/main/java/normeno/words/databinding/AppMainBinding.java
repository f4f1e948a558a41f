/*
 * Declares the binding for the main activity: the bottom navigation, the tab container, a loader
 * and an error view with an image, title and try button. The fields are final and filled once by
 * the constructor a subclass calls. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with activity_app_main; the short overload passes no parent, no attach and the default
 * component.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import normeno.words.R;

/**
 * Views of R.layout.activity_app_main: the tab container, the bottom navigation, the loader and
 * the database error view (image, title and try-again button).
 */
public abstract class AppMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView placeHolderImage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final Button tryButton;

  /**
   * Views are matched by position, so a subclass must pass them in exactly this order.
   */
  protected AppMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FrameLayout mainContainer, ProgressBar loader,
      ImageView placeHolderImage, TextView errorTitle, Button tryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.mainContainer = mainContainer;
    this.loader = loader;
    this.placeHolderImage = placeHolderImage;
    this.errorTitle = errorTitle;
    this.tryButton = tryButton;
  }

  @NonNull
  public static AppMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the four-argument overload, supplying null, false and
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed to inflateInternal unchanged.
   */
  @NonNull
  public static AppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AppMainBinding>inflateInternal(inflater, R.layout.activity_app_main, parent, attachToParent, component);
  }
}
