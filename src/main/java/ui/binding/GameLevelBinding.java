/*
 * Concrete binding for the game level layout, whose root is a ScrollView and which accepts no
 * variables and observes no fields. The constructor has mapBindings walk the view tree into an
 * eleven-slot array and passes those views to the GameResultBinding constructor. Slot 0 holds the
 * root, and slots 1 to 10 come from sViewsWithIds. The remaining overrides only track one dirty
 * flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, with no
 * view updates in between.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class GameLevelBinding extends GameResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and each slot must match the cast
        // in the private constructor. For example, ResourceIds.arrow_click goes to slot 9, which
        // is cast to View and passed as the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.game_base_1, 1);
        sViewsWithIds.put(ResourceIds.up, 2);
        sViewsWithIds.put(ResourceIds.game_base, 3);
        sViewsWithIds.put(ResourceIds.game_map, 4);
        sViewsWithIds.put(ResourceIds.pv, 5);
        sViewsWithIds.put(ResourceIds.down, 6);
        sViewsWithIds.put(ResourceIds.unlockNextLevelPopUp, 7);
        sViewsWithIds.put(ResourceIds.arrows, 8);
        sViewsWithIds.put(ResourceIds.arrow_click, 9);
        sViewsWithIds.put(ResourceIds.guideline2, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public GameLevelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot in sViewsWithIds, because slot 0 holds the root
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GameLevelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (normeno.learning.presentation.ui.components.arrow_animation.ArrowAnimationView) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (normeno.learning.presentation.ui.components.game_progress.GameProgressImageView) bindings[4]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (normeno.learning.presentation.ui.components.game_progress.NextLevelPopUp) bindings[7]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, which Java executes once super returns. The flag
        // becomes 1 and a rebind is requested, and executeBindings later resets it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
