/*
 * Holds typed references to the four text views of the word-list bottom sheet and offers three
 * ways to get them: inflate with a parent, inflate without one, or bind an already inflated view.
 * Each path goes through the data binding library with the default component. A concrete subclass
 * such as RenameDeleteBinding fills these fields through the protected constructor.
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
 * Views of R.layout.modify_word_list_bottom_sheet.
 */
public abstract class ModifyWordListSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView fourthOption;

  @NonNull
  public final TextView topDivider;

  @NonNull
  public final TextView middleDivider;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive in the order in which the subclass casts its slots 1 to 4. Because all four
   * are TextViews, swapping two would compile and wire the wrong view.
   */
  protected ModifyWordListSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fourthOption, TextView topDivider, TextView middleDivider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fourthOption = fourthOption;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.titleText = titleText;
  }

  @NonNull
  public static ModifyWordListSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<ModifyWordListSheetBinding>inflateInternal(inflater, R.layout.modify_word_list_bottom_sheet, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModifyWordListSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false. The returned root
    // therefore has no parent layout params until the caller adds it.
    return ViewDataBinding.<ModifyWordListSheetBinding>inflateInternal(inflater, R.layout.modify_word_list_bottom_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ModifyWordListSheetBinding bind(@NonNull View view) {
    // view must be the root of an inflated modify_word_list_bottom_sheet. The cast assumes the
    // library returns a binding of this type for that layout id.
    return (ModifyWordListSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.modify_word_list_bottom_sheet);
  }
}
