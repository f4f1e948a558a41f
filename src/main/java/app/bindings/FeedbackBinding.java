package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;

/**
 * Binding for LayoutResources.normeno_account_feedback_fragment with five exposed views; the root
 * ConstraintLayout stays private in FeedbackBindingImpl.
 */
public abstract class FeedbackBinding extends ViewDataBinding {
  public final ImageView awesomeSuccessCircle;

  public final ImageView awesomeSuccessIcon;

  public final TextView someOptionView;

  public final TextView subTitleView;

  public final TextView titleView;

  /**
   * Parameters are positional. FeedbackBindingImpl passes someOptionView, subTitleView and
   * titleView from slots 5, 4 and 3, the reverse of their id order, so this order must be kept.
   */
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView awesomeSuccessCircle, ImageView awesomeSuccessIcon, TextView someOptionView,
      TextView subTitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awesomeSuccessCircle = awesomeSuccessCircle;
    this.awesomeSuccessIcon = awesomeSuccessIcon;
    this.someOptionView = someOptionView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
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
  public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Throws ClassCastException if the resource maps to another binding class.
    return (FeedbackBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.normeno_account_feedback_fragment, root, attachToRoot, component);
  }
}
