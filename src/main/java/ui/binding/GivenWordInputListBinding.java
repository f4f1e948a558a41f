/*
 * Concrete FillInTheGapsSoundFragmentBinding for a ConstraintLayout root with a title and two
 * RecyclerViews. It has no variables, so a binding pass only clears the dirty flag. The public
 * constructor maps the view tree into a four-slot array by id. The private constructor passes the
 * typed children up and tags the root. The dirty-flag methods coordinate under this object's lock.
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
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class GivenWordInputListBinding extends FillInTheGapsSoundFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.title, 1);
        sViewsWithIds.put(ResourceIds.given_word_list, 2);
        // Slots 1 to 3 follow this table and slot 0 is the root, hence the array size of 4 below.
        sViewsWithIds.put(ResourceIds.input_list, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 marks the binding dirty from construction; only executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public GivenWordInputListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));

    }

    private GivenWordInputListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The superclass takes the lists before the title, so slot 2 (given_word_list) and slot 3
        // (input_list) come first and slot 1 (title) last. Reordering the slots would make a cast
        // fail or wire the wrong list.
        super(
                bindingComponent,
                root,
                0,
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[3],
                (TextView) bindings[1]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        // Schedules the first binding pass, so hasPendingBindings reports true until it runs.
        invalidateAll();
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
            mDirtyFlags = 1;
        }
        // Runs after the lock is released, so scheduling does not hold this binding's monitor.
        requestRebind();
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
