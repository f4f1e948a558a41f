/*
 * Data binding with no variables for a layout whose root is a FrameLayout holding two TextViews.
 * The public constructor maps the view tree into a three-slot array and passes slots 1 and 2 to
 * the parent class. The dirty flags only record whether a rebind is owed, since executeBindings
 * has nothing to set.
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
 * Binding of fill_gaps_with_text_item, one part of a gap sentence: the root FrameLayout (slot 0),
 * the gap (slot 1) and the word (slot 2), by id.
 */
public class TextWithMeaningBinding extends FillGapsWithTextItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids take slots 1 and 2 after the root's slot 0, which is why the array size passed below is 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.first_text, 1);
    sViewsWithIds.put(ResourceIds.second_text, 2);
  }

  public TextWithMeaningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TextWithMeaningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    // The root's tag was cleared just before, so setRootTag can record this binding on it.
    setRootTag(root);
    // Runs at construction, so a fresh instance schedules one rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting only bit 0 replaces the all-ones start value; hasPendingBindings stays true until
      // executeBindings zeroes it.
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
    // No variable ids exist, so every id is refused.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
