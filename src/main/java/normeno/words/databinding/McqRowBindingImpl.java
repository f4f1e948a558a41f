/*
 * Builds the concrete mcq_row binding. A static id-to-slot table tells mapBindings where to put
 * each view, and the private constructor casts those slots into the typed fields of McqRowBinding.
 * The layout has no variables, so the dirty flag only records that a rebind is pending:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, all under the
 * instance lock.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

/**
 * Binding of mcq_row: the root (slot 0, tag layout/mcq_row_0) and each view by its id; the layout
 * declares no variables.
 */
public class McqRowBindingImpl extends McqRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
   * root, so ids start at 1, and the size 6 passed below must equal the highest slot plus one.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.option_number, 2);
    sViewsWithIds.put(R.id.option, 3);
    sViewsWithIds.put(R.id.is_correct, 4);
    sViewsWithIds.put(R.id.divider, 5);
  }

  public McqRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private McqRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    // setRootTag stores this binding on the root view so the library can find it again for the
    // same view. invalidateAll then marks the first bind as pending.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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

  /**
   * Starts with every bit set, so a bind is pending from construction. This initializer runs
   * before the constructor body, so the constructor's invalidateAll leaves the flag at 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
