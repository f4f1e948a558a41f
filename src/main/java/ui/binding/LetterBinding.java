/*
 * Binds a ConstraintLayout holding a letter text, a phonetic-sign text and a progress bar to the
 * fields of its parent binding class. mapBindings fills a four-slot array from sViewIdToIndex,
 * with the root in slot 0, and the private constructor passes the three children to the
 * superclass. A single dirty flag is set by invalidateAll, read by hasPendingBindings and cleared
 * by executeBindings, which changes no view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class LetterBinding extends LearningAlphabetVhItemsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewIdToIndex;
    static {
        // Three children take slots 1 to 3 and the root takes slot 0, hence the count of 4 below.
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(ResourceIds.letter, 1);
        sViewIdToIndex.put(ResourceIds.phoneticSign, 2);
        sViewIdToIndex.put(ResourceIds.my_progressBar, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LetterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewIdToIndex));
    }
    private LetterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: letter (slot 1), then my_progressBar (slot 3),
        // then phoneticSign (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept here rather than in the superclass; its tag is cleared after mapping.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means a pass is pending; only one bit is used.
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
        // Nothing is bound, so resetting the flag completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
