/*
 * Binds a layout with no variables onto RecyclerContentBinding. The static table gives four view
 * ids slots 1 to 4, and mapBindings fills a five-slot array with the root in slot 0. The private
 * constructor then casts each slot into the base class's view fields. Because nothing is bound,
 * the dirty flag only records whether a rebind was requested: invalidateAll sets it and schedules
 * a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class AllBadgesBinding extends RecyclerContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so the binding reads as pending until its first executeBindings pass.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.all_badges, 1);
        sViewsWithIds.put(ResourceIds.divider, 2);
        sViewsWithIds.put(ResourceIds.view_all_badges, 3);
        sViewsWithIds.put(ResourceIds.right_arrow, 4);
    }

    public AllBadgesBinding(DataBindingComponent bindingComponent, View view) {
        // The size 5 covers the root in slot 0 plus the four ids in sViewsWithIds, whose slots run
        // from 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private AllBadgesBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots are passed out of sequence to match the superclass parameters: the RecyclerView
        // comes from slot 1 (all_badges), the root ConstraintLayout from slot 0, the divider from
        // slot 2, and the two TextViews from slot 4 (right_arrow) and then slot 3
        // (view_all_badges).
        super(bindingComponent, view, 0, (RecyclerView) objects[1], (ConstraintLayout) objects[0],
                (View) objects[2], (TextView) objects[4], (TextView) objects[3]);
        this.root.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        this.setRootTag(view);
        // Sets the flag and schedules the first pass, so hasPendingBindings returns true until
        // that pass runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values depend on variables, so a pass only resets the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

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
