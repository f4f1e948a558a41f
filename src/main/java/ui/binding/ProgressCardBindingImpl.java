/*
 * Concrete binding for a progress-card layout with no variables, typed as
 * SpokenEnglishItemBinding2. The constructor maps the root FrameLayout and nine id'd views, and
 * passes all but the root to the parent. It keeps the root in its own field, tags it and schedules
 * a first rebind. That rebind only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ProgressCardBindingImpl extends SpokenEnglishItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 9 index the mapBindings result. Slot 0 is the root, so 10 slots are requested.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.card_container, 1);
    sViewsWithIds.put(ResourceIds.title, 2);
    sViewsWithIds.put(ResourceIds.subtitle, 3);
    sViewsWithIds.put(ResourceIds.progressLevel, 4);
    sViewsWithIds.put(ResourceIds.right_arrow, 5);
    sViewsWithIds.put(ResourceIds.status, 6);
    sViewsWithIds.put(ResourceIds.small_crystal, 7);
    sViewsWithIds.put(ResourceIds.status_msg, 8);
    sViewsWithIds.put(ResourceIds.divider, 9);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  public ProgressCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root is not among the parent's arguments, which start with card_container in slot 1. The
    // rest follow the parent's parameter order rather than slot order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root is kept here because the parent constructor takes no argument for it.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag links this binding to the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 1 is used, and it stays set until executeBindings runs.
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never requests a rebind here.
    return false;
  }
}
