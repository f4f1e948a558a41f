/*
 * Builds the home screen binding from a root that is already inflated. mapBindings fills an
 * eight-slot array: slot 0 is the root ConstraintLayout, slot 1 is the included toolbar's binding,
 * and slots 2 to 7 are the views listed in viewIdsWrapper. The private constructor casts those
 * slots into the superclass fields, registers the toolbar as a child binding and marks everything
 * dirty. invalidateAll, hasPendingBindings and executeBindings each also act on the toolbar, so
 * the two rebind together. The layout has no variables or observed fields, so a rebind here only
 * clears the dirty bits.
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

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdsWrapper;
  static {
    // The eight slots match the count passed to mapBindings. The include entry says the layout at
    // slot 0 holds one common_toolbar include, whose binding is stored in slot 1.
    includedLayouts = new IncludedLayouts(8);
    includedLayouts.setIncludes(0, 
        new String[] {"common_toolbar"},
        new int[] {1},
        new int[] {R.layout.common_toolbar});
    // Maps each view id to its array slot. For example, R.id.mainList maps to 6, and the
    // constructor casts that slot to RecyclerView.
    SparseIntArray viewIds = new SparseIntArray();
    viewIds.put(R.id.bookmarks, 2);
    viewIds.put(R.id.settings, 3);
    viewIds.put(R.id.highlight_settings, 4);
    viewIds.put(R.id.divider, 5);
    viewIds.put(R.id.mainList, 6);
    viewIds.put(R.id.loader, 7);
    viewIdsWrapper = viewIds;
  }

  /**
   * -1 sets every bit, so the binding reads as dirty until the constructor's invalidateAll narrows
   * it to the full-rebind bit.
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout mboundView0;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdsWrapper));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count. Arguments follow the superclass parameter order, so settings
    // comes from slot 3 but is passed last.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (normeno.words.databinding.ToolbarBinding) bindings[1]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ProgressBar) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    // Registers the toolbar as a child binding so that it follows this binding's lifecycle and
    // rebinds.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the matching tag from the root view, then setRootTag attaches this binding to the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2L is bit 1. Bit 0 belongs to the single local field declared to the superclass, so the
        // next bit marks a full rebind.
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
    // Even when this binding is clean, it still reports pending work if the included toolbar has
    // unbound changes.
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
        // Runs the toolbar's bindings here, so executing this binding also brings the included
        // layout up to date.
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
