/*
 * Binds the study start screen. mapBindings fills a three-slot array with the root, the included
 * toolbar's binding and the list, and the constructor passes slots 1 and 2 to the base fields.
 * Because the toolbar binding is marked as contained, hasPendingBindings and executeBindings cover
 * it after this binding's own flags.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.R;

/**
 * Binding of R.layout.fragment_study_start: the root carries the tag layout/fragment_study_start_0, the toolbar is an
 * include and the list is found by its id; the layout declares no variables.
 */
public class StudyStartFragmentBindingImpl extends StudyStartFragmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(3);
    // Tells mapBindings that the include tagged common_toolbar_v2 under the root is inflated from
    // that layout and goes to slot 1, which leaves slot 2 for recycler_view.
    sIncludes.setIncludes(0, new String[] {"common_toolbar_v2"}, new int[] {1}, new int[] {R.layout.common_toolbar_v2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 2);
  }
  private long mDirtyFlags = -1;

  public StudyStartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private StudyStartFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ToolbarBinding) bindings[1]
        , (RecyclerView) bindings[2]);
    // Makes this binding the toolbar binding's container, so the child's rebind requests go
    // through this one.
    setContainedBinding(this.commonToolbar);
    ((LinearLayout) bindings[0]).setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return commonToolbar.hasPendingBindings();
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
    // The toolbar's bindings run on the same pass, but only after this binding's flags are
    // cleared.
    executeBindingsOn(commonToolbar);
  }
}
