/*
 * Declares the views of the fragment_topic_list layout as final fields and gives callers three
 * ways to get a binding: two inflate overloads and bind on an existing view. All three go through
 * the data binding library with the default component, and the library builds the concrete
 * subclass, so callers only work with this abstract type. The protected constructor assigns each
 * field once, and the fields keep those views for the life of the binding.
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
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Views of R.layout.fragment_topic_list.
 */
public abstract class TopicListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding commonToolbar;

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

  protected TopicListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding commonToolbar, View searchView, TextView searchIcon, EditText searchWord, ProgressBar loader, RecyclerView wordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.searchView = searchView;
    this.searchIcon = searchIcon;
    this.searchWord = searchWord;
    this.loader = loader;
    this.wordList = wordList;
  }

  @NonNull
  public static TopicListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, parent still supplies layout params for the root, but the root is
    // returned without being added to it.
    return ViewDataBinding.<TopicListFragmentBinding>inflateInternal(inflater, R.layout.fragment_topic_list, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is returned
    // unattached.
    return ViewDataBinding.<TopicListFragmentBinding>inflateInternal(inflater, R.layout.fragment_topic_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static TopicListFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_topic_list; the cast holds because the
    // library builds the binding class it maps to that layout id.
    return (TopicListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_topic_list);
  }
}
