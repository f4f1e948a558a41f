/*
 * Binds the settings layout. mapBindings fills a three-slot array with the root at 0, the included
 * toolbar's binding at 1 and the container at 2, and the constructor hands these to the base
 * fields. The toolbar binding is registered as contained, so the pending check and executeBindings
 * both reach it after this binding's own dirty flags.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import normeno.words.R;

/**
 * Binding of R.layout.activity_settings: the root carries the tag layout/activity_settings_0, the
 * toolbar is the included common_toolbar_v2 and the container is found by its id; the layout
 * declares no variables.
 */
public class SettingsBindingImpl extends SettingsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(3);
    // The include under root slot 0 whose tag is common_toolbar_v2 is inflated from that layout,
    // and its binding is stored at slot 1.
    sIncludes.setIncludes(0, new String[] {"common_toolbar_v2"}, new int[] {1}, new int[] {R.layout.common_toolbar_v2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.settingContainer, 2);
  }
  private long mDirtyFlags = -1;

  public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the container first, so slot 2 is passed before slot 1 here.
    super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ToolbarBinding) bindings[1]);
    setContainedBinding(this.toolbar);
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
    // Once this binding's flags are 0 it has nothing of its own left, so the result depends only
    // on whether the toolbar still has work.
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
