package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for one study item. It has no inflate method of its own, so instances come from a
 * layout that includes it, such as the three items held by WordStudyListBindingImpl.
 */
public abstract class WordStudyItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView meaningText;

  @NonNull
  public final TextView partOfSpeechText;

  @NonNull
  public final TextView exampleText;

  @NonNull
  public final TextView noteText;

  protected WordStudyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, TextView meaningText, TextView partOfSpeechText,
      TextView exampleText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.meaningText = meaningText;
    this.partOfSpeechText = partOfSpeechText;
    this.exampleText = exampleText;
    this.noteText = noteText;
  }
}
