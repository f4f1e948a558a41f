/*
 * Declares the data binding for the form that creates a word list: a name field, a title, and save
 * and cancel labels. A concrete subclass maps the views and calls the constructor, which stores
 * them in final fields. inflate and bind pass fragment_create_new_wordlist and the default
 * component to ViewDataBinding, and the data binding mapper supplies the concrete class for that
 * layout.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.fragment_create_new_wordlist.
 */
public abstract class CreateWordListBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameEditText;

  /**
   * Save and cancel are plain TextViews, not Buttons.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelButton;

  /**
   * Views are matched by position, not name: a subclass must pass the name field, save, title and
   * cancel in that order.
   */
  protected CreateWordListBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameEditText, TextView saveButton,
      TextView titleText, TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEditText = nameEditText;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only supplies layout
   * params.
   */
  @NonNull
  public static CreateWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<CreateWordListBinding>inflateInternal(inflater, R.layout.fragment_create_new_wordlist, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CreateWordListBinding>inflateInternal(inflater, R.layout.fragment_create_new_wordlist, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_create_new_wordlist instead of inflating a new
   * one.
   */
  public static CreateWordListBinding bind(@NonNull View view) {
    return (CreateWordListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_create_new_wordlist);
  }
}
