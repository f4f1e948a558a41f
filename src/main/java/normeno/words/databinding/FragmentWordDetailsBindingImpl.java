/*
 * Builds the word-details binding from an inflated view tree. mapBindings places each view in an
 * array slot chosen by its id, and the private constructor casts those slots into the parent's
 * typed fields. The layout has no variables or observable fields, so the only state is a dirty
 * flag. invalidateAll raises the flag and asks for a rebind, and executeBindings lowers it without
 * touching any view.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentWordDetailsBindingImpl extends FragmentWordDetailsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table read by mapBindings; slot 0 is the root. R.id.crossBtn is stored under 9, so
   * it ends up as bindings[9], the crossBtn argument below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(normeno.words.R.id.common_toolbar, 1);
    sViewsWithIds.put(normeno.words.R.id.search_icon, 2);
    sViewsWithIds.put(normeno.words.R.id.loader, 3);
    sViewsWithIds.put(normeno.words.R.id.wordMeaning, 4);
    sViewsWithIds.put(normeno.words.R.id.wordTv, 5);
    sViewsWithIds.put(normeno.words.R.id.wordDetails, 6);
    sViewsWithIds.put(normeno.words.R.id.listenToWord, 7);
    sViewsWithIds.put(normeno.words.R.id.save_word, 8);
    sViewsWithIds.put(normeno.words.R.id.crossBtn, 9);
    sViewsWithIds.put(normeno.words.R.id.myCoordinatorLayout, 10);
  }

  private long mDirtyFlags = -1L;

  public FragmentWordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots cover the root at 0 plus the ten ids at 1 through 10; a slot number of 11 or more
    // would not fit in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentWordDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[7]
      , (android.widget.ProgressBar) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      );
    // rootLayout is the inherited field filled from bindings[0]. Its tag is cleared once the tree
    // has been mapped, and setRootTag then records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
