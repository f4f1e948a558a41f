/*
 * Concrete binding for a layout whose only indexed view is the root ConstraintLayout. mapBindings
 * receives one slot and null tables. One dirty bit is cleared by executeBindings, and there is
 * nothing else to bind.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TranslationOverlayBindingImpl extends TranslationOverlayBinding {
  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdsWrapper = null;

  /**
   * -1 reads as dirty until invalidateAll sets the single bit.
   */
  private long mDirtyFlags = -1;

  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public TranslationOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is needed for the root alone, which is why the include and id tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsWrapper));
  }

  private TranslationOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's matching tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the full-rebind bit because no local fields exist.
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
