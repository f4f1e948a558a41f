/*
 * Binds a lesson card layout with no variables onto CurrentlyStudyingItemBinding. The static table
 * gives 13 ids slots 1 to 13, and mapBindings fills a 14-slot array with the outer FrameLayout
 * root in slot 0. The constructor passes slots 1 to 13 to the superclass in its parameter order
 * and keeps slot 0 in its own field. As with the other variable-free bindings, the dirty flag only
 * tracks requested rebinds: invalidateAll sets it and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class LessonCardBinding extends CurrentlyStudyingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1;
    /**
     * Holds the FrameLayout from slot 0, the outermost view. The superclass receives only the
     * inner views, starting with the ConstraintLayout in slot 1 (base).
     */
    private final FrameLayout root2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.base, 1);
        sViewsWithIds.put(ResourceIds.image_iv, 2);
        sViewsWithIds.put(ResourceIds.titleTv, 3);
        sViewsWithIds.put(ResourceIds.sub_title, 4);
        sViewsWithIds.put(ResourceIds.headerTv, 5);
        sViewsWithIds.put(ResourceIds.divider, 6);
        sViewsWithIds.put(ResourceIds.completed, 7);
        sViewsWithIds.put(ResourceIds.startBtn, 8);
        sViewsWithIds.put(ResourceIds.guideline33, 9);
        sViewsWithIds.put(ResourceIds.some_topic, 10);
        sViewsWithIds.put(ResourceIds.right_arrow, 11);
        sViewsWithIds.put(ResourceIds.click_to_view_all, 12);
        sViewsWithIds.put(ResourceIds.click_to_continue_or_start, 13);
    }

    public LessonCardBinding(DataBindingComponent bindingComponent, View view) {
        // The count 14 is the root slot 0 plus the 13 ids registered in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private LessonCardBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots are passed out of sequence. For example, click_to_continue_or_start (13) and
        // click_to_view_all (12) come second and third, and titleTv (3) comes last.
        super(bindingComponent, view, 0,
                (ConstraintLayout) objects[1],
                (View) objects[13],
                (View) objects[12],
                (TextView) objects[7],
                (View) objects[6],
                (Guideline) objects[9],
                (TextView) objects[5],
                (AppCompatImageView) objects[2],
                (TextView) objects[11],
                (TextView) objects[10],
                (TextView) objects[8],
                (TextView) objects[4],
                (TextView) objects[3]);
        this.root2 = (FrameLayout) objects[0];
        // Clears the outer frame's tag before setRootTag attaches this binding to the root view.
        this.root2.setTag(null);
        this.setRootTag(view);
        // Schedules the first pass, which only clears the flag.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so the pass only resets the flag.
        synchronized (this) {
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
        // Any non-zero value reports pending. The value 1 is the only one set.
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
