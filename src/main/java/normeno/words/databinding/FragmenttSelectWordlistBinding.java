/*
 * Concrete binding for the word-list selection layout. mapBindings fills a four-slot array with
 * the root in slot 0 and the header text, word-list recycler and wordlist text in slots 1 to 3.
 * The private constructor casts these and passes them to FragmentSelectWordlistBinding in that
 * order. There are no variables or observed fields, so a binding pass only clears mDirtyFlags.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.R;

/**
 * Binding of R.layout.fragmentt_select_wordlist: the root carries the tag layout/fragmentt_select_wordlist_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class FragmenttSelectWordlistBinding extends FragmentSelectWordlistBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_text, 1);
    sViewsWithIds.put(R.id.word_list_recycler, 2);
    sViewsWithIds.put(R.id.wordlist_text, 3);
  }
  private long mDirtyFlags = -1;

  public FragmenttSelectWordlistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root plus the three ids above; adding an id to sViewsWithIds means raising this
    // number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmenttSelectWordlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the view types in the layout; a different type at header_text, for
    // example, fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a pass; hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
