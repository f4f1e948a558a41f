/*
 * Binding of the backup restore screen, written as one concrete class: two BackupListItem rows, a
 * progress bar and the restore button. The public constructor has mapBindings fill a five-slot
 * array, then the private one casts the slots into the final fields. invalidateAll sets a dirty
 * flag and executeBindings clears it, binding nothing else. No static inflate or bind method is
 * declared, so the caller passes the inflated root to the constructor.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import normeno.words.R;
import normeno.words.ui.components.BackupListItem;

/**
 * Binding of R.layout.activity_restore_backup (RestoreBackupActivity): the root carries the tag
 * layout/activity_restore_backup_0 and each view is found by its id; the layout declares no
 * variables.
 */
public class BackupRestoreBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots follow put order, not field order: local_backup 1, progressBar 2, restore_button 3,
    // drive_backup 4. The casts in the private constructor rely on these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.local_backup, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.restore_button, 3);
    sViewsWithIds.put(R.id.drive_backup, 4);
  }

  @NonNull
  public final BackupListItem localBackup;

  @NonNull
  public final BackupListItem driveBackup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button restoreButton;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1;

  public BackupRestoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus four ids. sIncludes is null because no included layout is
    // mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BackupRestoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, so no observable is tracked.
    super(bindingComponent, root, 0);
    this.localBackup = (BackupListItem) bindings[1];
    this.progressBar = (ProgressBar) bindings[2];
    this.restoreButton = (Button) bindings[3];
    this.driveBackup = (BackupListItem) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root after its plain tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locks on this, like hasPendingBindings and executeBindings, so the three agree on the flag.
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
