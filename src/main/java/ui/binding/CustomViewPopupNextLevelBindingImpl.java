/*
 * Concrete popup binding built from an array of root views rather than a single view. mapBindings
 * fills five slots, with slot 0 as the ConstraintLayout and slots 1 to 4 as the heading, title,
 * sub_title and button ids. The constructor passes the text views on in the base order button,
 * heading, subTitle, title, which is slots 4, 1, 3 and 2. With no variables or observed fields,
 * executeBindings only clears mDirtyFlags, and invalidateAll marks it dirty and requests a rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

/**
 * An implementation of {@link CustomViewPopupNextLevelBinding}
 */
public class CustomViewPopupNextLevelBindingImpl extends CustomViewPopupNextLevelBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.heading, 1);
        sViewsWithIds.put(ResourceIds.title, 2);
        sViewsWithIds.put(ResourceIds.sub_title, 3);
        sViewsWithIds.put(ResourceIds.button, 4);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1;

    public CustomViewPopupNextLevelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Five slots are the root at index 0 plus the four ids in the table. sIncludes is null
        // because this layout includes no other layouts.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private CustomViewPopupNextLevelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots, @NonNull Object[] bindings) {
        // roots[0] becomes the binding's single root view, while setRootTag below receives the
        // whole array.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag runs, so if this ConstraintLayout is also one of
        // the roots, the binding's own tag is not wiped afterwards.
        this.mRoot.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }
}
