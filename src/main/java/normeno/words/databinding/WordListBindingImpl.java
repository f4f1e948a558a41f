/*
 * Builds the word list binding from an inflated root. mapBindings fills eight slots: 0 is the
 * root, 1 is the placeholder view, 2 is the included toolbar's binding and 3 to 7 are the
 * remaining views. The constructor wraps slot 1 in PlaceholderItemBinding only if it was found,
 * passes everything to the superclass in its parameter order and registers the toolbar as a child.
 * Invalidation, pending checks and execution also reach the toolbar. With no variables, a rebind
 * only clears the dirty bits.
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

public class WordListBindingImpl extends WordListBinding {
  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdsWrapper;
  static {
    // The toolbar include lands in slot 2 here, not slot 1, because slot 1 is taken by the
    // placeholder view.
    includedLayouts = new IncludedLayouts(8);
    includedLayouts.setIncludes(0, 
        new String[] {"common_toolbar"},
        new int[] {2},
        new int[] {R.layout.common_toolbar});
    SparseIntArray viewIds = new SparseIntArray();
    viewIds.put(R.id.no_word_lay, 1);
    viewIds.put(R.id.edit, 3);
    viewIds.put(R.id.title, 4);
    viewIds.put(R.id.recycler_view, 5);
    // The splash_card id goes to slot 6, which the constructor passes as sydeLix.
    viewIds.put(R.id.splash_card, 6);
    viewIds.put(R.id.practice, 7);
    viewIdsWrapper = viewIds;
  }

  /**
   * -1 stays dirty until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout mboundView0;

  public WordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdsWrapper));
  }

  private WordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A null slot 1 yields a null noWordLayout instead of a call to PlaceholderItemBinding.bind.
    // Slots 7, 5, 6 and 4 follow the parameter order.
    super(bindingComponent, root, 1
        , (normeno.words.databinding.ToolbarBinding) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (bindings[1] != null) ? normeno.words.databinding.PlaceholderItemBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    // Registers the toolbar as a child so that its rebinds follow this binding.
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
        // Bit 0 belongs to the single local field, so 2L (bit 1) marks a full rebind.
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
    // Unbound changes in the toolbar keep this binding reported as pending.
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
        // Executes any waiting toolbar bindings together with this one.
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
