/*
 * Concrete binding extending GreWordsStudyParentBinding for a LinearLayout root that includes
 * gre_words_study_items_v2 three times. sIncludes tells mapBindings to create a nested binding for
 * each include in slots 1 to 3, with the root at slot 0. The constructor registers those three as
 * contained bindings. Invalidation, pending checks and execution are then forwarded to each child
 * alongside this binding's own single dirty bit.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public class WordStudyListBindingImpl extends GreWordsStudyParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the four slots; index 0 in setIncludes means the three includes sit under the
        // root view in slot 0, landing in slots 1, 2 and 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"gre_words_study_items_v2", "gre_words_study_items_v2", "gre_words_study_items_v2"},
                new int[]{1, 2, 3},
                new int[]{LayoutIds.gre_words_study_items_v2, LayoutIds.gre_words_study_items_v2, LayoutIds.gre_words_study_items_v2});
        // No other child ids are mapped, so only the root and the three includes are bound.
        sViewsWithIds = null;
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public WordStudyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WordStudyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, not 0 as the other Impl classes do, although
        // onFieldChange returns false for all of them; slots 1, 3 and 2 follow the superclass
        // parameter order, with root slot 0 last.
        super(bindingComponent, root, 3
                , (WordStudyItemBinding) bindings[1]
                , (WordStudyItemBinding) bindings[3]
                , (WordStudyItemBinding) bindings[2]
                , (LinearLayout) bindings[0]
        );
        // Makes each child send its rebind requests to this binding instead of scheduling its own,
        // so one pass updates all four.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is a single set bit; any nonzero value makes hasPendingBindings report true.
            mDirtyFlags = 0x8L;
        }
        // Children are marked dirty before requestRebind, so the one scheduled pass finds them all
        // pending.
        firstItem.invalidateAll();
        thirdItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when any child is dirty, even if this binding's own flags are already
        // zero.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so every variable looks accepted although none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears only this binding's bit; each child clears its own state when its bindings
            // run below.
            mDirtyFlags = 0;
        }
        // Runs each child's bindings within this pass, in the order first, third, second, matching
        // the order in invalidateAll.
        executeBindingsOn(firstItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(secondItem);
    }
}
