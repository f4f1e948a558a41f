/*
 * Keeps the five views of one multiple-choice row as public final fields: the row root, a divider,
 * a correctness text, the option text and its number text. The short inflate supplies the default
 * binding component to the long one, which inflates the layout by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class LearningMcqRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView isCorrectText;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView optionNumberText;

  protected LearningMcqRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View dividerView, TextView isCorrectText, TextView optionText,
      TextView optionNumberText) {
    // The parent constructor runs first, and then the views are stored in parameter order. Three
    // of them are TextViews, so a subclass has to keep that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.isCorrectText = isCorrectText;
    this.optionText = optionText;
    this.optionNumberText = optionNumberText;
  }

  @NonNull
  public static LearningMcqRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearningMcqRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding comes from the library for this layout id and is cast to this type. The
    // row is added to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<LearningMcqRowBinding>inflateInternal(inflater, LayoutIds.learning_mcq_row, root, attachToRoot, component);
  }
}
