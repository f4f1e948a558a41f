/*
 * Concrete binding for a learning-card layout without variables. It extends ConstraintCardBinding,
 * the type CardStackRowBinding uses for its included card base. The constructor maps the root and
 * seven id'd text views, passes them up by slot, tags the root and schedules a rebind. That rebind
 * just clears the one dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class LearningCardBindingImpl extends ConstraintCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, so eight slots cover these seven ids.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.save, 1);
    sViewsWithIds.put(ResourceIds.pronunciation, 2);
    sViewsWithIds.put(ResourceIds.secondary_text, 3);
    sViewsWithIds.put(ResourceIds.primary_text, 4);
    sViewsWithIds.put(ResourceIds.option_one, 5);
    sViewsWithIds.put(ResourceIds.learn_more1, 6);
    sViewsWithIds.put(ResourceIds.option_two, 7);
  }

  public LearningCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LearningCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root ConstraintLayout in slot 0 goes first, and the rest follow the parent's parameter
    // order, not slot order. For example, slot 6 (learn_more1) comes before slot 5 (option_one).
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mRoot.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false tells the caller the variable id was not used, which holds for every id
        // here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change leads to a rebind.
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views; clearing the flag is what lets hasPendingBindings
      // return false again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
