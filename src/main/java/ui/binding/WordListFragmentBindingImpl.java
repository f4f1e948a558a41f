/*
 * Binds the practice word list layout to the PracticeWordListBinding holder, including a nested
 * toolbar binding for learning_common_toolbar_v2. The constructor maps eleven slots, registers the
 * toolbar as a contained binding and marks both bindings dirty. Executing, checking for pending
 * work and invalidating all forward to the toolbar binding. The outer layout itself has no
 * variables or observed fields.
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

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class WordListFragmentBindingImpl extends PracticeWordListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        // Describes includes for all eleven slots. setIncludes then records that the root at index
        // 0 holds one include, whose binding lands in slot 1 and is inflated from
        // learning_common_toolbar_v2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, 
            new String[] {"learning_common_toolbar_v2"},
            new int[] {1},
            new int[] {LayoutIds.learning_common_toolbar_v2});
        viewsIdMap = new SparseIntArray();
        // Plain views start at slot 2 because slot 0 is the root and slot 1 the included toolbar
        // binding.
        viewsIdMap.put(ResourceIds.practice_words, 2);
        viewsIdMap.put(ResourceIds.reload, 3);
        viewsIdMap.put(ResourceIds.shuffle, 4);
        viewsIdMap.put(ResourceIds.wordlist_title, 5);
        viewsIdMap.put(ResourceIds.wordlist_sub_title, 6);
        viewsIdMap.put(ResourceIds.remaining_word_count, 7);
        viewsIdMap.put(ResourceIds.fab, 8);
        viewsIdMap.put(ResourceIds.reloadTopRightIcon, 9);
        viewsIdMap.put(ResourceIds.study_next_paged_words, 10);
    }
    
    /**
     * All bits set, so a pending rebind is reported before the first execution.
     */
    private long dirtyFlags = -1L;

    public WordListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsIdMap));
    }
    
    private WordListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared here, unlike the other layouts in this package, which pass
        // zero. The slot-to-parameter order, for example slot 8 first among the TextViews, must
        // match the superclass constructor.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (LearningCommonToolbarV2Binding) bindings[1]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // base and includedBinding are superclass fields filled from slots 0 and 1 just above. The
        // root's tag is cleared before setRootTag stores this binding on it.
        this.base.setTag(null);
        // Registers the toolbar binding as a child of this one, so it follows this binding's
        // lifecycle owner.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // Also invalidates the toolbar binding, so both run their bindings after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The toolbar's pending bindings run as part of this binding's execution, so they are
        // applied in the same pass.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar counts as pending for this binding too, even when its
        // own flag is clear.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks the binding dirty; executeBindings resets it to zero.
            dirtyFlags = 2;
        }
        // Propagates invalidation so the toolbar is rebound together with this layout.
        includedBinding.invalidateAll();
        requestRebind();
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change triggers a rebind; the toolbar's changes go through its own binding.
        return false;
    }
}
