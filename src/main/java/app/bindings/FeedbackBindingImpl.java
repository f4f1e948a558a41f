/*
 * Concrete binding for the feedback layout: mapBindings fills a 6-slot array, with the root in
 * slot 0 by tag and five views by id. The private constructor then casts them into
 * FeedbackBinding's fields. There are no expressions, so the binding only tracks a dirty flag that
 * executeBindings clears.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.normeno.account.IdRes;

public class FeedbackBindingImpl extends FeedbackBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order differs from constructor order. title, subTitle and someOption take slots 3, 4
     * and 5, and the constructor reads them back as bindings[5], [4] and [3] for someOptionView,
     * subTitleView and titleView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.awesome_success_circle, 1);
        sViewsWithIds.put(IdRes.awesome_success_icon, 2);
        sViewsWithIds.put(IdRes.title, 3);
        sViewsWithIds.put(IdRes.subTitle, 4);
        sViewsWithIds.put(IdRes.someOption, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * All bits set marks the binding as pending from the start; invalidateAll in the constructor
     * replaces this with bit 0.
     */
    private long mDirtyFlags = -1L;
    public FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Held privately here, unlike the public root field in ContactUsBinding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
