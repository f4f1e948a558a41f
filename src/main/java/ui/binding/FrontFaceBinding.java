/*
 * Maps learning_card_stack_row_front onto the StatsBindingBase fields. The public constructor has
 * mapBindings fill a six-slot array, with the root at slot 0 and five id'd views at slots 1 to 5.
 * The private constructor passes them on in slot order. The layout has no variables or
 * observables, so the dirty flag only records whether a rebind was requested.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

/**
 * Binding of learning_card_stack_row_front, the front face of a word card: its views are found by
 * id; the layout declares no variables.
 */
public class FrontFaceBinding extends StatsBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.primary_text, 1);
    sViewsWithIds.put(ResourceIds.save, 2);
    sViewsWithIds.put(ResourceIds.option_one, 3);
    sViewsWithIds.put(ResourceIds.option_two, 4);
    sViewsWithIds.put(ResourceIds.pronunciation, 5);
  }

  public FrontFaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six is the highest slot (5) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FrontFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // Clears container's tag before setRootTag stores this binding as the tag of root.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value means a pass is pending; one bit is enough when there are no variables.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    synchronized(this) {
      // With nothing to bind, a pass only clears the flag.
      mDirtyFlags = 0;
    }
  }

  /**
   * This initializer runs after super returns and before the constructor body, so the all-ones
   * value is replaced by 1 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
