/*
 * Builds the tabbed dictionary binding from an inflated root. mapBindings fills four slots: 0 is
 * the root, 1 is the included toolbar's binding, 2 is the pager and 3 is the tab strip. The
 * constructor reorders these slots into the superclass parameters and registers the toolbar as a
 * child. Every invalidate, pending check and execute also reaches the toolbar. With no variables,
 * a rebind only clears the dirty bits.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

public class MainDictionaryWithTabBindingImpl extends MainDictionaryWithTabBinding {
  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdsWrapper;
  static {
    // Four slots, with slot 1 holding the common_toolbar include found under the root at slot 0.
    includedLayouts = new IncludedLayouts(4);
    includedLayouts.setIncludes(0, 
        new String[] {"common_toolbar"},
        new int[] {1},
        new int[] {R.layout.common_toolbar});
    SparseIntArray viewIds = new SparseIntArray();
    // The pager takes slot 2 and the tab strip takes slot 3; the constructor relies on these exact
    // numbers.
    viewIds.put(R.id.tab_viewpager, 2);
    viewIds.put(R.id.tab_tablayout, 3);
    viewIdsWrapper = viewIds;
  }

  /**
   * -1 keeps the binding dirty until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout mboundView0;

  public MainDictionaryWithTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsWrapper));
  }

  private MainDictionaryWithTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 goes to tabLayout and slot 2 goes to viewPager, following the parameter order rather
    // than the slot order.
    super(bindingComponent, root, 1
        , (normeno.words.databinding.ToolbarBinding) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        );
    // Makes the toolbar a child binding so that it is rebound along with this one.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's matching tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is reserved for the single local field, so 2L (bit 1) requests a full rebind.
        mDirtyFlags = 2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending changes in the toolbar also count as pending for this binding.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Pushes any waiting toolbar bindings during this binding's execution.
        ViewDataBinding.executeBindingsOn(toolbar);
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
