/*
 * Concrete binding for card_stack_row that hands six looked-up views to CardStackRowBinding
 * instead of storing them itself. mapBindings fills seven slots, with the root at 0 and the listed
 * ids at 1 to 6. The views in slots 3 and 4 first go through CardStackFaceBinding.bind, and every
 * value is passed to the superclass constructor by position.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;
import normeno.words.databinding.CardStackFaceBinding;
import normeno.words.R;

/**
 * Binding of R.layout.card_stack_row: the root carries the tag layout/card_stack_row_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class LearningCardStackBinding extends CardStackRowBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match the bindings index used in the super call; the highest, 6, plus
    // the root slot gives the count of 7.
    sViewsWithIds.put(R.id.front_frame, 1);
    sViewsWithIds.put(R.id.back_frame, 2);
    sViewsWithIds.put(R.id.front_card, 3);
    sViewsWithIds.put(R.id.back_card, 4);
    sViewsWithIds.put(R.id.stack_overlay, 5);
    sViewsWithIds.put(R.id.ad_container, 6);
  }
  private long mDirtyFlags = -1;

  public LearningCardStackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LearningCardStackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional, so reordering the slots or this list hands views to the wrong
    // superclass parameters; front_frame, back_frame and ad_container must be FrameLayouts and so
    // must the root, cast just after.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , CardStackFaceBinding.bind((View) bindings[3])
        , CardStackFaceBinding.bind((View) bindings[4])
        , (View) bindings[5]
        , (FrameLayout) bindings[6]);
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
