/*
 * Builds the search row binding from an inflated row. mapBindings walks the view tree into a
 * four-slot array, and the constructor casts slots 1 to 3 into the view fields. The dirty-flag
 * methods keep the rebind cycle, which has nothing to bind because the layout declares no
 * variables.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Binding of R.layout.search_row: the root carries the tag layout/search_row_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class SearchRowItemBinding extends SearchRowBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the bindings array, and the constructor's casts must use the
    // same slots, so word_text at 1 becomes the TextView passed first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.word_text, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.cross_button, 3);
  }
  /**
   * Starts with every bit set; invalidateAll in the constructor then sets it to 1 until
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1;

  public SearchRowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SearchRowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[3]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
