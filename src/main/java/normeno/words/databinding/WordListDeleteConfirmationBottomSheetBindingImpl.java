/*
 * Builds the delete-confirmation binding from an inflated root. mapBindings walks the tree once,
 * putting the tagged root in slot 0 and each id of sViewsWithIds in its slot. The private
 * constructor then hands slots 1 to 4 to the base fields. The layout declares no variables, so
 * setVariable and onFieldChange always return false, and executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Binding of R.layout.word_list_delete_confirmation_bottom_sheet: the root carries the tag layout/word_list_delete_confirmation_bottom_sheet_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class WordListDeleteConfirmationBottomSheetBindingImpl extends WordListDeleteConfirmationBottomSheetBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's value is its slot in the array mapBindings returns, so these numbers must stay in
    // step with the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.delete_button, 3);
    sViewsWithIds.put(R.id.cancel_button, 4);
  }
  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true before the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public WordListDeleteConfirmationBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WordListDeleteConfirmationBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]);
    ((LinearLayout) bindings[0]).setTag(null);
    // The root's layout tag is cleared once mapping has read it, and this binding is registered on
    // the root so that a later bind on the same view finds it.
    setRootTag(root);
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
