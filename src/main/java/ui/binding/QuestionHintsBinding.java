/*
 * Concrete data binding for a layout with a ConstraintLayout root, a title, a guideline and two
 * recycler views. The constructor maps the view tree into five slots, passes slots 1 to 4 to the
 * parent, keeps the root itself and marks the binding dirty. With nothing to bind, executeBindings
 * only clears the flag that invalidateAll set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

/**
 * Binds the learn-multiple-word layout: the title, the guideline between the two columns, the
 * question-body list and the hint list. It has no variables and observes no fields.
 */
public class QuestionHintsBinding extends LearnMultipleWordBinding {

    /**
     * No included layouts, so mapBindings fills only the root and the id'd views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.title_text, 1);
        sViewsWithIds.put(ResourceIds.guideline, 2);
        sViewsWithIds.put(ResourceIds.options_list, 3);
        sViewsWithIds.put(ResourceIds.words_list, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public QuestionHintsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids in sViewsWithIds, so it must stay above
        // the largest slot index used there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private QuestionHintsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views as guideline, options list, words list, title, so the indices
        // run 2, 3, 4, 1 rather than in slot order; localFieldCount is 0 as no fields are
        // observed.
        super(bindingComponent, root, 0
                , (Guideline) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout tag read during mapping; setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, yet nothing is stored and no rebind is requested.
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
            mDirtyFlags = 0;
        }
    }
}
