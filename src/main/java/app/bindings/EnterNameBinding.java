package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;

/**
 * Binding for LayoutResources.normeno_account_fragment_enter_name with seventeen exposed views, all
 * final and set once in the constructor.
 */
public abstract class EnterNameBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ImageView avatarImage;

  public final View dividerView;

  public final EditText nameEditText;

  public final ConstraintLayout nameLayout;

  /**
   * Typed as Guideline, so Guideline methods such as setGuidelinePercent need no cast.
   */
  public final Guideline guidelineView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final EditText inputEditText;

  public final ConstraintLayout footerLayout;

  public final TextView descriptionView;

  public final TextView hintView;

  public final TextView counterView;

  public final TextView errorView;

  public final TextView actionView;

  /**
   * Parameters are positional. Several share a type (four ConstraintLayout, seven TextView, two
   * EditText), so arguments passed out of order compile and run with fields bound to the wrong
   * views.
   */
  protected EnterNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      ImageView avatarImage, View dividerView, EditText nameEditText, ConstraintLayout nameLayout,
      Guideline guidelineView, TextView titleView, TextView subtitleView, EditText inputEditText,
      ConstraintLayout footerLayout, TextView descriptionView, TextView hintView,
      TextView counterView, TextView errorView, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.guidelineView = guidelineView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.inputEditText = inputEditText;
    this.footerLayout = footerLayout;
    this.descriptionView = descriptionView;
    this.hintView = hintView;
    this.counterView = counterView;
    this.errorView = errorView;
    this.actionView = actionView;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  public static EnterNameBinding inflate(LayoutInflater inflater, ViewGroup root,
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
  public static EnterNameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Throws ClassCastException if the resource maps to another binding class.
    return (EnterNameBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.normeno_account_fragment_enter_name, root, attachToRoot, component);
  }
}
