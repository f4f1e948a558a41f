package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;
import com.normeno.account.ui.NormenoSuccessView;

/**
 * Binding for LayoutResources.normeno_account_fragment_contact_us. Unlike the other bindings here,
 * its root ConstraintLayout is a public field.
 */
public abstract class ContactUsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView descriptionView;

  public final EditText emailEditText;

  public final EditText feedbackEditText;

  public final EditText phoneEditText;

  public final View progressBackgroundView;

  public final NormenoSuccessView normenoSuccessView;

  public final TextView textCountView;

  /**
   * Parameters are positional. Three are EditText, so ContactUsBindingImpl must pass email,
   * feedback and phone in exactly this order, or the fields point at the wrong inputs.
   */
  protected ContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView descriptionView, EditText emailEditText,
      EditText feedbackEditText, EditText phoneEditText, View progressBackgroundView,
      NormenoSuccessView normenoSuccessView, TextView textCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.descriptionView = descriptionView;
    this.emailEditText = emailEditText;
    this.feedbackEditText = feedbackEditText;
    this.phoneEditText = phoneEditText;
    this.progressBackgroundView = progressBackgroundView;
    this.normenoSuccessView = normenoSuccessView;
    this.textCountView = textCountView;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup root,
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
  public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Throws ClassCastException if the resource maps to another binding class.
    return (ContactUsBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.normeno_account_fragment_contact_us, root, attachToRoot, component);
  }
}
