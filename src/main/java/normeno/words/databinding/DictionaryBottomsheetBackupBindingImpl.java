/*
 * Turns an inflated backup bottom sheet into a binding. mapBindings places each view in an array
 * slot picked by its id, and the private constructor casts those slots into the parent's typed
 * fields. A dirty flag tells the data binding library whether a binding pass is still owed. The
 * layout has no variables or observed fields, so executeBindings only clears the flag.
 * Construction ends by raising the flag, so each new instance starts with one pending pass.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DictionaryBottomsheetBackupBindingImpl extends DictionaryBottomsheetBackupBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table for mapBindings; slot 0 holds the root, so ids start at 1.
   * R.id.google_drive_icon is stored under 6, comes back as bindings[6] and becomes
   * googleDriveIcon.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(normeno.words.R.id.close, 1);
    sViewsWithIds.put(normeno.words.R.id.image, 2);
    sViewsWithIds.put(normeno.words.R.id.title, 3);
    sViewsWithIds.put(normeno.words.R.id.sub_title, 4);
    sViewsWithIds.put(normeno.words.R.id.restore_google_backup, 5);
    sViewsWithIds.put(normeno.words.R.id.google_drive_icon, 6);
    sViewsWithIds.put(normeno.words.R.id.google_drive_backup_text, 7);
    sViewsWithIds.put(normeno.words.R.id.no_google_backup, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Nonzero means a pass is pending: it starts at -1, invalidateAll sets it to 1 and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public DictionaryBottomsheetBackupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 9 is the root plus the eight ids above, so a new id needs both a put entry and a larger
    // size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DictionaryBottomsheetBackupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: close is slot 1 and
    // googleDriveBackupText is slot 7. Changing a slot here must match its put call above.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[7]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (com.airbnb.lottie.LottieAnimationView) bindings[2]
      , (android.widget.TextView) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    // The root ConstraintLayout is kept only in this subclass, because the parent declares no
    // field for it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
