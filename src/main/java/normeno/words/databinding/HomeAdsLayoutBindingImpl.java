/*
 * Concrete binding for a layout whose only indexed view is the root ConstraintLayout. mapBindings
 * receives a one-slot array and null include and id tables, so slot 0 is the whole result. One
 * dirty bit covers the binding, and executeBindings has nothing to do beyond clearing it.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class HomeAdsLayoutBindingImpl extends HomeAdsLayoutBinding {
  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdsWrapper = null;

  /**
   * -1 reads as dirty until the constructor's invalidateAll sets the single bit.
   */
  private long mDirtyFlags = -1;

  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HomeAdsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one slot is needed because nothing but the root carries a binding index, which is why
    // both tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsWrapper));
  }

  private HomeAdsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observed objects and no child bindings to register.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no local fields, bit 0 (value 1) serves as the full-rebind bit.
        mDirtyFlags = 1L;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
