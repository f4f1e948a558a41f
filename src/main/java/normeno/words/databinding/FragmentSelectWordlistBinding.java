/*
 * Gives typed access to two TextViews and a RecyclerView from the fragmentt_select_wordlist
 * layout, built by inflating that layout through the data binding library. Both inflate overloads
 * end in inflateInternal; the shorter one only supplies the default binding component.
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

public abstract class FragmentSelectWordlistBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView wordListRecycler;

  @NonNull
  public final TextView wordlistText;

  /**
   * Subclasses pass headerText, wordListRecycler and wordlistText in this order.
   */
  protected FragmentSelectWordlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, RecyclerView wordListRecycler,
      TextView wordlistText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.wordListRecycler = wordListRecycler;
    this.wordlistText = wordlistText;
  }

  @NonNull
  public static FragmentSelectWordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating here means both overloads share the one inflateInternal path for
    // R.layout.fragmentt_select_wordlist.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectWordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root as part
    // of inflation.
    return ViewDataBinding.<FragmentSelectWordlistBinding>inflateInternal(inflater, normeno.words.R.layout.fragmentt_select_wordlist, root, attachToRoot, component);
  }
}
