/*
 * Concrete data binding for a grid word row made of a front and a back included layout, each in
 * its own frame under a root frame. mapBindings fills a five-slot array using only the include
 * table, because no view is mapped by id alone. The constructor casts the slots into base fields,
 * clears the mapping tags and registers both children. The dirty-flag methods clear this binding's
 * flag and then pass through to the front child before the back child.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LearningGridWordBindingImpl extends GridWordRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"learning_grid_word_row_front"},
            new int[] {3},
            new int[] { app.resources.LayoutIds.learning_grid_word_row_front });
        sIncludes.setIncludes(2, 
            new String[] {"learning_grid_word_row_back"},
            new int[] {4},
            new int[] { app.resources.LayoutIds.learning_grid_word_row_back });
        // There are no id-only views: every slot is the root, a tagged frame or an include.
        sViewsWithIds = null;
    }

    public LearningGridWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LearningGridWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 gives each included binding its own dirty bit, 0x1 and 0x2, which leaves
        // 0x4 for invalidateAll.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (TitledCardBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (TitleBindingBase) bindings[3]
            );
        this.backFrame.setTag(null);
        setContainedBinding(this.includedCardBack);
        this.frontFrame.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedGridWord);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includedGridWord.invalidateAll();
        includedCardBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If either child has unapplied bindings, the whole row stays pending; the checks return
        // at the first child that has them.
        if (includedGridWord.hasPendingBindings()) {
            return true;
        }
        if (includedCardBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedGridWord);
        executeBindingsOn(includedCardBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
