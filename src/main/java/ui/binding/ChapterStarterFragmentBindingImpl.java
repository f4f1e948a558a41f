/*
 * Maps the chapter-starter screen's views into ChapterStarterFragmentBinding and drives rebinds
 * for two ViewStub children. The static table assigns ids to slots 1 to 24, and mapBindings fills
 * a 25-slot array with the root at 0. The constructor casts each slot into the superclass
 * parameter order, wraps slots 20 and 21 in ViewStubProxy objects, and binds slot 1 through
 * ToolbarWithBackBinding. invalidateAll marks the binding dirty. executeBindings clears the flag
 * and forwards a pass to each stub binding that has been inflated.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

import app.resources.ResourceIds;

public class ChapterStarterFragmentBindingImpl extends ChapterStarterFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 makes hasPendingBindings report true until the first pass clears it.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.game_toolbar, 1);
        sViewsWithIds.put(ResourceIds.main_container, 2);
        sViewsWithIds.put(ResourceIds.level_count, 3);
        sViewsWithIds.put(ResourceIds.description, 4);
        sViewsWithIds.put(ResourceIds.barrier_bottom_of_description, 5);
        sViewsWithIds.put(ResourceIds.vertical_divider, 6);
        sViewsWithIds.put(ResourceIds.dart_image, 7);
        sViewsWithIds.put(ResourceIds.practice_count, 8);
        sViewsWithIds.put(ResourceIds.practice_text, 9);
        sViewsWithIds.put(ResourceIds.lesson_image, 10);
        sViewsWithIds.put(ResourceIds.lesson_count, 11);
        sViewsWithIds.put(ResourceIds.lesson_text, 12);
        sViewsWithIds.put(ResourceIds.horizontal_divider, 13);
        sViewsWithIds.put(ResourceIds.xp_image, 14);
        sViewsWithIds.put(ResourceIds.xp_count, 15);
        sViewsWithIds.put(ResourceIds.xp_text, 16);
        sViewsWithIds.put(ResourceIds.barrier_bottom, 17);
        sViewsWithIds.put(ResourceIds.guideline_start, 18);
        sViewsWithIds.put(ResourceIds.guideline_end, 19);
        sViewsWithIds.put(ResourceIds.error_stub, 20);
        sViewsWithIds.put(ResourceIds.skill_test_starter_stub, 21);
        sViewsWithIds.put(ResourceIds.button, 22);
        sViewsWithIds.put(ResourceIds.start_from_beginning, 23);
        sViewsWithIds.put(ResourceIds.pulse_Indicator, 24);
    }

    public ChapterStarterFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count 25 is the root slot 0 plus the 24 ids registered above.
        this(bindingComponent, view, ViewDataBinding.mapBindings
                (bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    private ChapterStarterFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Views follow the superclass order, not slot order. For example, slot 17 (barrier_bottom)
        // comes before slot 5 (barrier_bottom_of_description), and slot 19 (guideline_end) before
        // slot 18 (guideline_start). The toolbar slot is bound only when the view exists and is
        // null otherwise. Slot 0, the root ConstraintLayout, is passed near the end.
        super(bindingComponent, view, 0,
                (Barrier) objects[17],
                (Barrier) objects[5],
                (TextView) objects[22],
                (ImageView) objects[7],
                (TextView) objects[4],
                new ViewStubProxy((ViewStub) objects[20]),
                objects[1] != null ? ToolbarWithBackBinding.bind((View) objects[1]) : null,
                (Guideline) objects[19],
                (Guideline) objects[18],
                (View) objects[13],
                (TextView) objects[11],
                (ImageView) objects[10],
                (TextView) objects[12],
                (TextView) objects[3],
                (ConstraintLayout) objects[2],
                (TextView) objects[8],
                (TextView) objects[9],
                (AVLoadingIndicatorView) objects[24],
                (ConstraintLayout) objects[0],
                new ViewStubProxy((ViewStub) objects[21]),
                (TextView) objects[23],
                (View) objects[6],
                (TextView) objects[15],
                (ImageView) objects[14],
                (TextView) objects[16]);
        // Registers this binding as the container of the first stub proxy, so a binding inflated
        // later from that stub is linked back here.
        this.stubProxy.setContainingBinding(this);
        this.panel.setTag(null);
        // Does the same for the second stub proxy. Both registrations happen before invalidateAll,
        // so they are in place before the first pass.
        this.secondStub.setContainingBinding(this);
        this.setRootTag(view);
        // Schedules the first pass; until then hasPendingBindings returns true.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // A proxy returns a binding only after its stub has been inflated. Before that, the child
        // is skipped, so an uninflated error or skill-test stub costs nothing here.
        if (this.stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProxy.getBinding());
        }
        if (this.secondStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.secondStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag is checked. Pending work inside an inflated stub binding is
        // not reported here.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
