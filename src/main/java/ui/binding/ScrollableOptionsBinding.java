/*
 * Concrete data binding for a layout whose NestedScrollView root wraps a content ConstraintLayout
 * holding a text view, an image and a recycler view. The constructor maps the tree into five
 * slots, hands slots 1 to 4 to the parent class, keeps the root in its own field and calls
 * invalidateAll, which sets the dirty flag and asks for a rebind; executeBindings then only clears
 * that flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ResourceIds;

/**
 * Binds the learn-from-images layout: a scroll view root around the content layout, which holds
 * the title, the image and the option list. It has no variables and observes no fields.
 */
public class ScrollableOptionsBinding extends LearnFromImagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        // Each value is the index the view lands in within the bindings array; the constructor
        // reads the same indices back.
        sViewsWithIds.put(ResourceIds.content_layout, 1);
        sViewsWithIds.put(ResourceIds.text_view, 2);
        sViewsWithIds.put(ResourceIds.image_view, 3);
        sViewsWithIds.put(ResourceIds.recycler_view, 4);
    }

    @NonNull
    private final NestedScrollView rootLayout;
    /**
     * -1 keeps the binding pending from construction until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ScrollableOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root at 0 and the four ids; the count must stay above the largest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScrollableOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is recycler view, content layout, image, text, so the indices run 4,
        // 1, 3, 2; swapping two would fail a cast or bind the wrong view.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (ShapeableImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (NestedScrollView) bindings[0];
        // Drops the layout tag used during mapping before setRootTag stores this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit; any nonzero value makes hasPendingBindings return true
            // until executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, though no variable is kept.
        boolean variableSet = true;
        return variableSet;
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
