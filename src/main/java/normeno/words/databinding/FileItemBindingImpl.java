/*
 * Concrete binding for the backup row. mapBindings fills a nine-slot array, with slot 0 holding
 * the ConstraintLayout root and slots 1 to 8 holding the ids below. The private constructor casts
 * each slot into the superclass fields in that same order. With no variables, setVariable and
 * onFieldChange accept nothing and each binding pass only resets mDirtyFlags.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import normeno.words.R;

/**
 * Binding of R.layout.backup_list_item: the root carries the tag layout/backup_list_item_0 and
 * each view is found by its id; the layout declares no variables.
 */
public class FileItemBindingImpl extends FileItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These slot numbers are the indexes the private constructor reads: bottom_bar goes to
    // bindings[1] and title to bindings[8].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_bar, 1);
    sViewsWithIds.put(R.id.change_text, 2);
    sViewsWithIds.put(R.id.check_box, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.not_found, 5);
    sViewsWithIds.put(R.id.size, 6);
    sViewsWithIds.put(R.id.time, 7);
    sViewsWithIds.put(R.id.title, 8);
  }
  private long mDirtyFlags = -1;

  public FileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus the eight ids; it must stay above the highest slot, which is 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2],
        (CheckBox) bindings[3], (ImageView) bindings[4], (TextView) bindings[5],
        (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The line above clears the tag that mapBindings matched on the root; this call then stores
    // the binding on the root for later lookup by bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings rather than running it here, so the flag set under
    // the lock keeps hasPendingBindings true until that pass runs.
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
