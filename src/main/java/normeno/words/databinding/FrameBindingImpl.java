/*
 * Concrete binding for the ad banner row. mapBindings fills a two-slot array with the FrameLayout
 * root in slot 0 and the ad_container FrameLayout in slot 1, which the private constructor passes
 * to AdBannerRowBinding. With no variables, a binding pass only clears mDirtyFlags.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;
import normeno.words.R;

/**
 * Binding of R.layout.ad_banner_row: the root carries the tag layout/ad_banner_row_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class FrameBindingImpl extends AdBannerRowBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_container, 1);
  }
  private long mDirtyFlags = -1;

  public FrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and ad_container. The size must stay above the highest slot listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    // The line above clears the tag that mapBindings matched on the root FrameLayout; this call
    // then stores the binding on the root so bind can find it.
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
      // True between construction or invalidateAll and the next executeBindings.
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
