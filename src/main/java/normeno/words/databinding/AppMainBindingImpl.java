/*
 * Concrete binding for activity_app_main, with no variables and no observables. The static table
 * gives each view id a slot in the array that mapBindings fills. The private constructor casts
 * slots 1 to 6 into the parent's fields; slot 0 is the root. invalidateAll sets mDirtyFlags and
 * requests a rebind, and executeBindings clears it, having nothing else to bind.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import normeno.words.R;

public class AppMainBindingImpl extends AppMainBinding {
  /**
   * Slot numbers must match the casts in the private constructor: bottomNavigation is 1 and
   * tryButton is 6. Renumbering an entry would cast the wrong view.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomNavigation, 1);
    sViewsWithIds.put(R.id.mainContainer, 2);
    sViewsWithIds.put(R.id.loader, 3);
    sViewsWithIds.put(R.id.placeHolderImage, 4);
    sViewsWithIds.put(R.id.errorTitle, 5);
    sViewsWithIds.put(R.id.tryButton, 6);
  }

  /**
   * Starts at -1, all bits set, before the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public AppMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private AppMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    // After the root's plain tag is cleared, setRootTag stores this binding on the root so it can
    // be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of the flag locks on this, so invalidateAll, hasPendingBindings and
    // executeBindings see each other's updates.
    synchronized(this) {
      mDirtyFlags = 1L;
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
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
