/*
 * Turns an inflated view tree into the fields of AllCustomWordlistsBinding: a header TextView, a
 * RecyclerView and the binding of an included common_toolbar_v2 layout. The public constructor
 * maps the tree into a four-slot array, the private one hands the slots to the superclass, and a
 * first rebind is then scheduled. Each rebind only clears mDirtyFlags and passes the work on to
 * the included toolbar binding. hasPendingBindings is true while either this binding's own flag or
 * the toolbar's pending state is set.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Binding of R.layout.all_custom_wordlists: the root carries the tag layout/all_custom_wordlists_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class ToolbarRecyclerBinding extends AllCustomWordlistsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root in slot 0 contains an include tagged common_toolbar_v2, and its binding goes into
    // slot 1. The 4 here must match the slot count passed to mapBindings.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"common_toolbar_v2"}, new int[] {1}, new int[] {R.layout.common_toolbar_v2});
    sViewsWithIds = new SparseIntArray();
    // Values are slot indexes in the bindings array; the private constructor casts slot 2 to
    // TextView and slot 3 to RecyclerView.
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.wordlists_recycler_view, 3);
  }
  /**
   * -1 sets every bit, so the binding counts as dirty before the constructor finishes;
   * invalidateAll then narrows this to the single bit 1L, the only flag this class uses.
   */
  private long mDirtyFlags = -1;

  public ToolbarRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ToolbarBinding) bindings[1]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[3]);
    // Makes this binding the container of the toolbar binding, so the toolbar's rebinds are driven
    // from executeBindings below.
    setContainedBinding(this.commonToolbar);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs last because the rebind it requests reads commonToolbar, which the superclass
    // constructor sets.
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
    // Called outside the lock; an included toolbar with work queued keeps this binding reporting
    // pending even after its own flag is cleared.
    return commonToolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist, so every id is rejected and the value is ignored.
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
    // Runs the contained toolbar's pending bindings in the same pass, after the own flag is
    // cleared.
    executeBindingsOn(commonToolbar);
  }
}
