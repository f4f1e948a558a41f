/*
 * Abstract data binding base for the language confirm bottom sheet layout: it holds four text
 * views that a concrete subclass hands to the constructor, and offers a static inflate that lets
 * the data binding runtime build whichever subclass it registers for the layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Base for the language confirm sheet (LanguageConfirmSheet): title, subtitle, confirm and cancel.
 * ConfirmDialogBindingImpl passes the views in the constructor's order: cancel, confirm, subtitle,
 * title.
 */
public abstract class LearningLanguageConfirmBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the four views are stored once as final
   * fields and are never reassigned afterwards.
   */
  protected LearningLanguageConfirmBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelButton, TextView confirmButton, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static LearningLanguageConfirmBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, and the object returned is the binding the data
    // binding mapper creates for learning_language_confirm_bottomsheet.
    return ViewDataBinding.<LearningLanguageConfirmBottomsheetBinding>inflateInternal(inflater,
        LayoutIds.learning_language_confirm_bottomsheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
