/*
 * Concrete binding for the user progress layout, which declares no variables. The constructor maps
 * the root LinearLayout and eleven id'd views, and passes the eleven to the parent in its
 * parameter order. It keeps the root privately, ties this binding to the root view and schedules a
 * first rebind. Rebinds only clear the single dirty flag, since nothing is bound or observed.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class UserProgressInfoBindingImpl extends UserProgressInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, so mapBindings is asked for 12 slots for these eleven ids.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.onBoardingLayout, 1);
    sViewsWithIds.put(ResourceIds.ivUsersCurrentXP, 2);
    sViewsWithIds.put(ResourceIds.tvUsersCurrentXP, 3);
    sViewsWithIds.put(ResourceIds.divider1, 4);
    sViewsWithIds.put(ResourceIds.ivUsersCurrentLevel, 5);
    sViewsWithIds.put(ResourceIds.tvUsersCurrentLevel1, 6);
    sViewsWithIds.put(ResourceIds.tvUsersCurrentLevel, 7);
    sViewsWithIds.put(ResourceIds.divider2, 8);
    sViewsWithIds.put(ResourceIds.ivUserScore, 9);
    sViewsWithIds.put(ResourceIds.tvUserSkillLevel1, 10);
    sViewsWithIds.put(ResourceIds.tvUserSkillLevel, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public UserProgressInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private UserProgressInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments pick slots to match the parent's order, e.g. divider1 is slot 4 and divider2 is
    // slot 8. Swapping tvUsersCurrentLevel (slot 7) and tvUsersCurrentLevel1 (slot 6) here would
    // still compile but wire the wrong views.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    // The root is reachable only through this private field, because the parent takes no argument
    // for it.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after every field is assigned, so the binding starts with a rebind pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single flag bit is enough because no variable can change.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones initial value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, since there are no bound expressions to apply.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  // No layout variables and no observed fields.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
