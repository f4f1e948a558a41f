/*
 * Abstract binding for wordlist_create_row, a layout with no views exposed as fields. It supplies
 * inflate and bind entry points, and the data binding library, using the default component, builds
 * the concrete subclass for the layout id. The binding gives callers the root view and the
 * library's rebind machinery, with nothing else to reach.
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
import normeno.words.R;

/**
 * Views of R.layout.wordlist_create_row.
 */
public abstract class WordListCreateRowBinding extends ViewDataBinding {

  /**
   * Takes no view arguments because the layout has no views referenced by id.
   */
  protected WordListCreateRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  @NonNull
  public static WordListCreateRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false returns the root unattached, with layout params from parent when one is
    // given.
    return ViewDataBinding.<WordListCreateRowBinding>inflateInternal(inflater, R.layout.wordlist_create_row, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordListCreateRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no container layout params and is not attached.
    return ViewDataBinding.<WordListCreateRowBinding>inflateInternal(inflater, R.layout.wordlist_create_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static WordListCreateRowBinding bind(@NonNull View view) {
    // The cast relies on the view coming from wordlist_create_row, so the library builds the
    // matching subclass.
    return (WordListCreateRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wordlist_create_row);
  }
}
