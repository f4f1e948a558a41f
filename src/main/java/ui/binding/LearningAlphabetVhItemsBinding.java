/*
 * Keeps the title text, progress bar and message text of one inflated item layout as public final
 * fields. The short inflate method adds the default binding component and the long one inflates
 * the layout by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class LearningAlphabetVhItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  protected LearningAlphabetVhItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ProgressBar progressBar, TextView messageText) {
    // The parent constructor runs first, then the three views are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @NonNull
  public static LearningAlphabetVhItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearningAlphabetVhItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result has to be a subclass of this class, because the cast fixes the return type for
    // this layout id.
    return ViewDataBinding.<LearningAlphabetVhItemsBinding>inflateInternal(inflater, LayoutIds.learning_alphabet_vh_items, root, attachToRoot, component);
  }
}
