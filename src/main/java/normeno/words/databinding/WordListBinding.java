/*
 * Typed holder for view_all_words_in_a_wordlist. It holds a nested toolbar binding, an optional
 * placeholder binding, several text views and a RecyclerView. A subclass fills these through the
 * protected constructor, and both inflate overloads reach inflateInternal with that layout id.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import normeno.words.R;

public abstract class WordListBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView editButton;

  /**
   * Nullable, unlike every other field here: callers must check it before use, because the
   * concrete binding passes null when the placeholder view is absent.
   */
  @Nullable
  public final PlaceholderItemBinding noWordLayout;

  @NonNull
  public final TextView practiceButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sydeLix;

  @NonNull
  public final TextView title;

  /**
   * editButton, practiceButton, sydeLix and title are all TextView, so their order in a subclass
   * call must match this list exactly.
   */
  protected WordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, TextView editButton, PlaceholderItemBinding noWordLayout,
      TextView practiceButton, RecyclerView recyclerView, TextView sydeLix, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.editButton = editButton;
    this.noWordLayout = noWordLayout;
    this.practiceButton = practiceButton;
    this.recyclerView = recyclerView;
    this.sydeLix = sydeLix;
    this.title = title;
  }

  @NonNull
  public static WordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. A non-null parent with attachToParent false only sizes the
    // root's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<WordListBinding>inflateInternal(inflater, R.layout.view_all_words_in_a_wordlist, parent, attachToParent, component);
  }
}
