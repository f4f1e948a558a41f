/*
 * Gives typed, non-null references to eleven views of the fragment_word_details layout: a toolbar,
 * a progress bar, a RecyclerView, six TextViews, a CoordinatorLayout and the root
 * ConstraintLayout. Instances come from the static inflate overloads, which run inflateInternal
 * with that layout resource. The library then calls the protected constructor with each view.
 * Every field is final and set once, so the references stay tied to the one inflated view tree.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final TextView crossBtn;

  @NonNull
  public final TextView listenToWord;

  @NonNull
  public final ProgressBar loader;

  /**
   * The subclass fills this from slot 0 of its view array, the layout's top-level container, and
   * then clears that view's tag.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final TextView saveWord;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final RecyclerView wordDetails;

  @NonNull
  public final TextView wordMeaning;

  @NonNull
  public final TextView wordTv;

  protected FragmentWordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar, TextView crossBtn, TextView listenToWord, ProgressBar loader,
      ConstraintLayout rootLayout, CoordinatorLayout myCoordinatorLayout, TextView saveWord,
      TextView searchIcon, RecyclerView wordDetails, TextView wordMeaning, TextView wordTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.crossBtn = crossBtn;
    this.listenToWord = listenToWord;
    this.loader = loader;
    this.rootLayout = rootLayout;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.saveWord = saveWord;
    this.searchIcon = searchIcon;
    this.wordDetails = wordDetails;
    this.wordMeaning = wordMeaning;
    this.wordTv = wordTv;
  }

  @NonNull
  public static FragmentWordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers without a custom component use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWordDetailsBinding>inflateInternal(inflater, normeno.words.R.layout.fragment_word_details, root, attachToRoot, component);
  }
}
