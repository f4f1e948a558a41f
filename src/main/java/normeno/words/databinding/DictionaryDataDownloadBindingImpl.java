/*
 * Wraps the download-progress fragment layout in a data binding whose toolbar is an included
 * common_toolbar_v2 binding. The public constructor has mapBindings fill a six-slot array, and the
 * private one casts each slot to its view, hands them to the superclass and registers the toolbar
 * as a child binding. Dirty state lives in mDirtyFlags; each pass through executeBindings clears
 * it and forwards the pass to the toolbar.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Binding of R.layout.fragment_dictionary_data_download: the root carries the tag layout/fragment_dictionary_data_download_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class DictionaryDataDownloadBindingImpl extends DictionaryDataDownloadBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots in all: 0 is the root, 1 the included toolbar and 2 to 5 the ids below. The
    // include is declared on slot 0, the root, and lands in slot 1, so this size and the one
    // passed to mapBindings must both stay 6.
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"common_toolbar_v2"}, new int[] {1}, new int[] {R.layout.common_toolbar_v2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.word_count_text, 2);
    sViewsWithIds.put(R.id.download_status, 3);
    sViewsWithIds.put(R.id.download_progress, 4);
    sViewsWithIds.put(R.id.download_size, 5);
  }
  /**
   * Starts with every bit set, so the binding reports pending work even before the constructor's
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public DictionaryDataDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DictionaryDataDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ToolbarBinding) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[5]);
    // Registers the included toolbar binding as a child of this one; hasPendingBindings and
    // executeBindings below also reach into it.
    setContainedBinding(this.toolbar);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules the first binding pass; with no variables, that pass only clears the flag and runs
    // the toolbar's bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here too, so this stays true until both
    // bindings have executed.
    return toolbar.hasPendingBindings();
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
    executeBindingsOn(toolbar);
  }
}
