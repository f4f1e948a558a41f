/*
 * Binds the store screen layout to the CrystalStoreBinding holder. The layout includes a toolbar,
 * two crystal item layouts, a scroll view, two RecyclerViews, a progress indicator, a payment
 * status frame and an error ViewStub. The constructor maps eleven slots, wraps the stub in a
 * ViewStubProxy and binds each included layout only if its view exists. Executing bindings clears
 * the dirty flag and forwards execution to the error stub's binding once the stub has been
 * inflated.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class StoreFragmentBindingImpl extends CrystalStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        includedLayouts = null;
        // Ids start at slot 2 because slot 0 is the root and slot 1 the inner ConstraintLayout,
        // both found by their tags. The largest index, 10, is why 11 slots are requested.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(ResourceIds.layoutRewardVideo, 2);
        viewsIdMap.put(ResourceIds.layoutReferFriend, 3);
        viewsIdMap.put(ResourceIds.store_toolbar, 4);
        viewsIdMap.put(ResourceIds.nestedScrollView, 5);
        viewsIdMap.put(ResourceIds.rvMonthlyPlans, 6);
        viewsIdMap.put(ResourceIds.rvGetCrystals, 7);
        viewsIdMap.put(ResourceIds.progressBar, 8);
        viewsIdMap.put(ResourceIds.error_stub, 9);
        viewsIdMap.put(ResourceIds.paymentStatusPage, 10);
    }
    
    /**
     * All bits set, so a pending rebind is reported before the first execution.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout innerLayout;

    public StoreFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsIdMap));
    }
    
    private StoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[9])
            , (CrystalItemBinding) (bindings[3] != null ? CrystalItemBinding.bind((View) bindings[3]) : null)
            , (CrystalItemBinding) (bindings[2] != null ? CrystalItemBinding.bind((View) bindings[2]) : null)
            , (NestedScrollView) bindings[5]
            , (FrameLayout) bindings[10]
            , (CircularProgressIndicator) bindings[8]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[6]
            , (CrystalToolbarBinding) (bindings[4] != null ? CrystalToolbarBinding.bind((View) bindings[4]) : null)
            );
        // Links the proxy back to this binding so a binding created when the stub inflates is tied
        // to this one.
        this.errorStub.setContainingBinding(this);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The inner layout is neither passed to the superclass nor exposed; only its tag is
        // cleared.
        this.innerLayout = (ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules one rebind after construction.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock shared with hasPendingBindings and invalidateAll.
            this.dirtyFlags = 0;
        }
        // The stub may never be inflated, so its binding is executed only when it exists.
        if (this.errorStub.getBinding() != null) {
            executeBindingsOn(this.errorStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Outside the lock; it schedules executeBindings rather than running it inline.
        requestRebind();
    }

}
