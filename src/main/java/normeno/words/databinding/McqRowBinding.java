/*
 * Declares typed references to one row of the multiple-choice list: its container, number, option
 * text, correctness mark and divider. It also provides a factory that inflates mcq_row through the
 * data binding library. The concrete subclass McqRowBindingImpl finds the views and passes them to
 * the protected constructor, so callers only inflate and read the fields.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

/**
 * Binding of mcq_row: one choice of the word practice (number, text, right/wrong mark).
 */
public abstract class McqRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView optionNumber;

  @NonNull
  public final TextView option;

  @NonNull
  public final TextView isCorrect;

  @NonNull
  public final View divider;

  /**
   * Called only by subclasses, and each view argument must already have been found in the inflated
   * tree. _localFieldCount is the number of observed fields and goes unchanged to ViewDataBinding.
   */
  protected McqRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container,
      TextView optionNumber,
      TextView option,
      TextView isCorrect,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.optionNumber = optionNumber;
    this.option = option;
    this.isCorrect = isCorrect;
    this.divider = divider;
  }

  @NonNull
  public static McqRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates R.layout.mcq_row and lets the library build the concrete binding.
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<McqRowBinding>inflateInternal(inflater, R.layout.mcq_row, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
