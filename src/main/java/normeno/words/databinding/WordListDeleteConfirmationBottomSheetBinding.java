/*
 * Holds the four text views of the delete-confirmation bottom sheet as final fields that the
 * constructor sets once. The two inflate overloads build the view tree from the layout through
 * ViewDataBinding.inflateInternal with the default binding component. bind wraps a view already
 * inflated from that layout. In each case a generated subclass finds the views and calls this
 * constructor.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.word_list_delete_confirmation_bottom_sheet.
 */
public abstract class WordListDeleteConfirmationBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * The local field count goes to ViewDataBinding, which tracks that many observable fields;
   * WordListDeleteConfirmationBottomSheetBindingImpl passes zero.
   */
  protected WordListDeleteConfirmationBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView backButton, TextView deleteButton, TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static WordListDeleteConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<WordListDeleteConfirmationBottomSheetBinding>inflateInternal(inflater, R.layout.word_list_delete_confirmation_bottom_sheet, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordListDeleteConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and it is not
    // attached anywhere.
    return ViewDataBinding.<WordListDeleteConfirmationBottomSheetBinding>inflateInternal(inflater, R.layout.word_list_delete_confirmation_bottom_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static WordListDeleteConfirmationBottomSheetBinding bind(@NonNull View view) {
    return (WordListDeleteConfirmationBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.word_list_delete_confirmation_bottom_sheet);
  }
}
