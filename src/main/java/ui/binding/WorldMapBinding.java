/*
 * Binds a game-progress layout of 14 views, three of which are ViewStubs inflated later, to the
 * fields of its parent binding class. The constructor wraps each stub in a ViewStubProxy, links
 * every proxy to this binding and schedules a first pass. The root in slot 0 goes to the
 * superclass and is reached as contentLayout, instead of being kept in a private field.
 * executeBindings clears the dirty flag, then runs pending bindings on each stub whose inflated
 * layout has a binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class WorldMapBinding extends LayoutGameProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewIdToIndex;
    static {
        // Thirteen ids take slots 1 to 13 and the root takes slot 0, which gives the count of 14
        // below.
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(ResourceIds.scroll_view, 1);
        sViewIdToIndex.put(ResourceIds.load_previous_episode, 2);
        sViewIdToIndex.put(ResourceIds.load_next_episode, 3);
        sViewIdToIndex.put(ResourceIds.toolbar_guide, 4);
        sViewIdToIndex.put(ResourceIds.open_crystal_info, 5);
        sViewIdToIndex.put(ResourceIds.crystal_image, 6);
        sViewIdToIndex.put(ResourceIds.crystal_count, 7);
        sViewIdToIndex.put(ResourceIds.not_available_layout, 8);
        sViewIdToIndex.put(ResourceIds.promote_ui_layout, 9);
        sViewIdToIndex.put(ResourceIds.guideline1, 10);
        sViewIdToIndex.put(ResourceIds.base_to_load_all_episodes, 11);
        sViewIdToIndex.put(ResourceIds.world, 12);
        sViewIdToIndex.put(ResourceIds.clouds_and_plane, 13);
    }

    public WorldMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, sViewIdToIndex));
    }
    private WorldMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass fifth, as a ConstraintLayout. Slots 8, 9 and 1 are
        // ViewStubs, each wrapped in a new ViewStubProxy so its later inflation can be tracked.
        // Each other cast must match the layout's view type.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (normeno.learning.presentation.ui.components.cloud_and_plane.CloudAndPlaneView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            );
        // contentLayout is a superclass field filled from the arguments above; its tag is cleared
        // after mapping.
        this.contentLayout.setTag(null);
        // Linking each proxy to this binding lets the binding of the inflated stub be tied to this
        // one.
        this.comingSoonStub.setContainingBinding(this);
        this.dictionaryPromoStub.setContainingBinding(this);
        this.gameMapStub.setContainingBinding(this);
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
        // getBinding is null until the stub is inflated with a bound layout, so only inflated
        // stubs are executed, in this fixed order.
        if (comingSoonStub.getBinding() != null) {
            executeBindingsOn(comingSoonStub.getBinding());
        }
        if (dictionaryPromoStub.getBinding() != null) {
            executeBindingsOn(dictionaryPromoStub.getBinding());
        }
        if (gameMapStub.getBinding() != null) {
            executeBindingsOn(gameMapStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }
}
