/*
 * Binds a layout whose root is a ScrollView holding texts, a RecyclerView and four ViewStubs. The
 * public constructor collects views into eleven slots with mapBindings; the private one casts them
 * into the superclass constructor, wraps each stub in a ViewStubProxy, links each proxy back to
 * this binding and marks everything dirty. Rebinding clears the dirty flag and then runs the
 * pending bindings of whichever stubs have already been inflated.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class DailyGoalBinding extends PickAGoalBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.title, 1);
        viewIdMap.put(ResourceIds.cross_button, 2);
        viewIdMap.put(ResourceIds.goal_title, 3);
        viewIdMap.put(ResourceIds.goal_list, 4);
        viewIdMap.put(ResourceIds.layout_already_selected_type, 5);
        viewIdMap.put(ResourceIds.layout_set_reminder, 6);
        viewIdMap.put(ResourceIds.layout_already_set_remainder, 7);
        viewIdMap.put(ResourceIds.description_text, 8);
        viewIdMap.put(ResourceIds.continue_button, 9);
        viewIdMap.put(ResourceIds.layout_daily_goal_stat_view, 10);
    }

    // views
    @NonNull
    private final android.widget.ScrollView rootScroll;
    /**
     * Starts at -1, which is nonzero, so the binding reports pending work from the start.
     */
    private long dirtyFlags = -1L;

    public DailyGoalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private DailyGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass's parameter order, so the stubs are passed as slots 5, 7, 10
        // and 6 rather than in id order.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (android.widget.TextView) bindings[3],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5]),
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7]),
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10]),
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6]),
                (android.widget.TextView) bindings[1]);
        // Linking each proxy to this binding ties any binding created when its stub inflates to
        // this parent binding.
        this.firstStub.setContainingBinding(this);
        this.secondStub.setContainingBinding(this);
        this.thirdStub.setContainingBinding(this);
        this.fourthStub.setContainingBinding(this);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing; no variable affects this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // getBinding stays null until its stub is inflated, so only inflated stubs are rebound,
        // each independently of the others.
        if (firstStub.getBinding() != null) {
            executeBindingsOn(firstStub.getBinding());
        }
        if (secondStub.getBinding() != null) {
            executeBindingsOn(secondStub.getBinding());
        }
        if (thirdStub.getBinding() != null) {
            executeBindingsOn(thirdStub.getBinding());
        }
        if (fourthStub.getBinding() != null) {
            executeBindingsOn(fourthStub.getBinding());
        }
    }
}
