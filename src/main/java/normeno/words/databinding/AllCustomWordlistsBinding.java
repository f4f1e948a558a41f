/*
 * Declares the data binding for the screen listing custom word lists: a nested toolbar binding, a
 * title and the RecyclerView of lists. A concrete subclass maps the views and passes them to the
 * constructor, which stores them in final fields. Every static factory hands ViewDataBinding the
 * all_custom_wordlists layout id and the default component, and the data binding mapper returns
 * the concrete class for that layout.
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
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Views of R.layout.all_custom_wordlists.
 */
public abstract class AllCustomWordlistsBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view, so the toolbar widget is reached through the field that
   * binding declares.
   */
  @NonNull
  public final ToolbarBinding commonToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView wordlistsRecyclerView;

  /**
   * _localFieldCount is the number of observables the subclass tracks. The three views come from
   * the subclass's mapped view array and are assigned by position.
   */
  protected AllCustomWordlistsBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding commonToolbar, TextView title, RecyclerView wordlistsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.title = title;
    this.wordlistsRecyclerView = wordlistsRecyclerView;
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only supplies layout
   * params.
   */
  @NonNull
  public static AllCustomWordlistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<AllCustomWordlistsBinding>inflateInternal(inflater, R.layout.all_custom_wordlists, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllCustomWordlistsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AllCustomWordlistsBinding>inflateInternal(inflater, R.layout.all_custom_wordlists, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from all_custom_wordlists instead of inflating a new one.
   */
  public static AllCustomWordlistsBinding bind(@NonNull View view) {
    return (AllCustomWordlistsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.all_custom_wordlists);
  }
}
