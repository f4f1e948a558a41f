/*
 * Concrete EpisodeUnlockResultBinding for a layout with eleven views registered by id. One of them
 * is a ViewStub, and one is an included toolbar view that is bound separately with
 * ToolbarWithBackBinding. mapBindings fills twelve slots, and the constructor wraps the stub in a
 * ViewStubProxy, binds the toolbar view when it exists and passes everything to the base. The
 * layout has no variables, so executeBindings only clears mDirtyFlags and runs any binding created
 * by inflating the stub. hasPendingBindings looks only at this binding's own flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.resources.ResourceIds;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

/**
 * An implementation of {@link EpisodeUnlockResultBinding}
 */
public class ResultScreenBindingImpl extends EpisodeUnlockResultBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.result_toolbar, 1);
        sViewsWithIds.put(ResourceIds.crystal_view, 2);
        sViewsWithIds.put(ResourceIds.diamondIcon, 3);
        sViewsWithIds.put(ResourceIds.crystal_count, 4);
        sViewsWithIds.put(ResourceIds.thumbs_up, 5);
        sViewsWithIds.put(ResourceIds.title, 6);
        sViewsWithIds.put(ResourceIds.description, 7);
        sViewsWithIds.put(ResourceIds.error_stub, 8);
        sViewsWithIds.put(ResourceIds.button, 9);
        sViewsWithIds.put(ResourceIds.pulse_Indicator, 10);
        sViewsWithIds.put(ResourceIds.group, 11);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1;

    public ResultScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Twelve slots: the root at index 0 plus the eleven ids at 1 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // the stub only has a binding once it has been inflated
        if (viewStub.getBinding() != null) {
            // Runs the stub's pending bindings right away, outside the lock held above.
            ViewDataBinding.executeBindingsOn(viewStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's flag is checked here; the stub's binding is not consulted, unlike in
        // executeBindings.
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

    private ResultScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 9 comes
        // first, and the stub at slot 8 is wrapped in a ViewStubProxy. The toolbar view at slot 1
        // is bound with ToolbarWithBackBinding.bind only when it was found; otherwise null is
        // passed.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
            , (View) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[8])
            , (Group) bindings[11]
            , (AVLoadingIndicatorView) bindings[10]
            , (bindings[1] != null) ? ToolbarWithBackBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[4]
            , (TextView) bindings[6]
        );
        // Gives the proxy, now reachable as viewStub, this binding as its container. The proxy
        // uses it when the stub is inflated later.
        this.viewStub.setContainingBinding(this);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
