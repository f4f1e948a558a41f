/*
 * Concrete data binding for the invite-friends layout, which includes a toolbar layout as a child
 * binding. The static tables tell mapBindings where each view and the included toolbar go in a
 * nine-slot array. The constructor casts the slots into the base fields and registers the toolbar
 * as a contained binding. invalidateAll, hasPendingBindings and executeBindings each act on this
 * binding first and then on the toolbar, so rebinding this screen also refreshes the toolbar.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InviteFriendsBindingImpl extends InviteFriendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits under slot 0, the root, and goes into slot 1, inflated from the toolbar
        // layout; the ids below fill slots 2 to 8.
        sIncludes.setIncludes(0, 
            new String[] {"learning_common_toolbar"},
            new int[] {1},
            new int[] { app.resources.LayoutIds.learning_common_toolbar });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources.ResourceIds.animation_view, 2);
        sViewsWithIds.put(app.resources.ResourceIds.title, 3);
        sViewsWithIds.put(app.resources.ResourceIds.sub_title, 4);
        sViewsWithIds.put(app.resources.ResourceIds.copy_link_layout, 5);
        sViewsWithIds.put(app.resources.ResourceIds.link, 6);
        sViewsWithIds.put(app.resources.ResourceIds.copy, 7);
        sViewsWithIds.put(app.resources.ResourceIds.invite_now, 8);
    }

    public InviteFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InviteFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves dirty bit 0x1 for the included toolbar, which is why
        // invalidateAll uses the next bit, 0x2.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (LearningCommonToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child of this binding, so it is handled along with this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the toolbar still has unapplied bindings, even when
        // this binding's own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings right after clearing this binding's flags, which
        // keeps the child in step.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // No layout variables and no observed fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
