/*
 * Abstract data binding base for an item layout with an editable text field and a text view; it
 * exposes both as public fields and inflates the layout through the data binding library.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class FillGapsWithEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView textWithMeaningText;

  protected FillGapsWithEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEditText, TextView textWithMeaningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.textWithMeaningText = textWithMeaningText;
  }

  @NonNull
  public static FillGapsWithEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FillGapsWithEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding instance the library creates for
    // this layout id, cast to this type.
    return ViewDataBinding.<FillGapsWithEditTextBinding>inflateInternal(inflater, LayoutIds.fill_gaps_with_edit_text_item, root, attachToRoot, component);
  }
}
