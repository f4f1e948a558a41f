/*
 * Builds the concrete binding for translation_unavailable_layout from a two-slot mapping: the root
 * and the included common_toolbar_v2 binding. No view in the layout is looked up by id, so the id
 * map stays empty. The toolbar binding is registered as contained. Each rebind clears the own
 * dirty flag and then runs the toolbar's pending work. hasPendingBindings is true while either one
 * is pending.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Binding of R.layout.translation_unavailable_layout: the root carries the tag layout/translation_unavailable_layout_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class TranslationUnavailableBindingImpl extends TranslationUnavailableBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Two slots: 0 is the root holding the include, and 1 receives the toolbar binding.
    sIncludes = new IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"common_toolbar_v2"}, new int[] {1}, new int[] {R.layout.common_toolbar_v2});
    // Left empty because the include is found through sIncludes, not by id.
    sViewsWithIds = new SparseIntArray();

  }
  /**
   * -1 marks the binding dirty from construction; invalidateAll later writes 1L.
   */
  private long mDirtyFlags = -1;

  public TranslationUnavailableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TranslationUnavailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ToolbarBinding) bindings[1]);
    // Makes the toolbar binding's rebinds run through executeBindings below.
    setContainedBinding(this.toolbar);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Comes after the toolbar field is set, because the rebind reads it.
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
    // Asked only when the own flag is clear, outside the lock.
    return toolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is refused.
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
    // Clears the own flag, then runs the toolbar's pending bindings in the same pass.
    executeBindingsOn(toolbar);
  }
}
