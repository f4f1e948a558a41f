/*
 * Holds the word and meaning text views of one word-list row as final fields that the constructor
 * sets once. Both inflate overloads build R.layout.wordlist_row through
 * ViewDataBinding.inflateInternal with the default binding component. bind wraps a view already
 * inflated from that layout.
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
 * Views of R.layout.wordlist_row.
 */
public abstract class WordListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView wordText;

  @NonNull
  public final TextView meaningText;

  protected WordListRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView wordText, TextView meaningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordText = wordText;
    this.meaningText = meaningText;
  }

  @NonNull
  public static WordListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params and the caller adds the
    // row itself.
    return ViewDataBinding.<WordListRowBinding>inflateInternal(inflater, R.layout.wordlist_row, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a container.
    return ViewDataBinding.<WordListRowBinding>inflateInternal(inflater, R.layout.wordlist_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static WordListRowBinding bind(@NonNull View view) {
    return (WordListRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wordlist_row);
  }
}
