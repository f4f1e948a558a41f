/*
 * Declares the views of the dictionary search screen (a search bar with an icon and a text input,
 * a progress loader and the word list) as final fields that the constructor sets once. Static
 * factories inflate or bind the layout through the default binding component. The concrete binding
 * that fills these fields comes from inflateInternal or bind, not from a direct constructor call.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.R;

/**
 * Views of R.layout.fragment_dictionary.
 */
public abstract class DictionaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View searchView;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final EditText searchWord;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView wordList;

  /**
   * Subclasses must pass the views in exactly this order; _localFieldCount is the number of
   * observed fields, which is 0 in this layout's implementation.
   */
  protected DictionaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View searchView, TextView searchIcon, EditText searchWord, ProgressBar loader, RecyclerView wordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.searchIcon = searchIcon;
    this.searchWord = searchWord;
    this.loader = loader;
    this.wordList = wordList;
  }

  @NonNull
  public static DictionaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true and parent is non-null, the inflated root is added to the
    // parent; otherwise the parent only supplies layout parameters.
    return ViewDataBinding.<DictionaryFragmentBinding>inflateInternal(inflater, R.layout.fragment_dictionary, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DictionaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DictionaryFragmentBinding>inflateInternal(inflater, R.layout.fragment_dictionary, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_dictionary inflation, because the cast assumes the
   * library returns this layout's binding.
   */
  public static DictionaryFragmentBinding bind(@NonNull View view) {
    return (DictionaryFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dictionary);
  }
}
