/*
 * Binds a question-and-options layout onto LearnSpellingFragmentBinding. The static table gives
 * five ids slots 1 to 5, and mapBindings fills a six-slot array with the root ConstraintLayout in
 * slot 0. The constructor hands slots 1 to 5 to the superclass and keeps slot 0 in its own field.
 * invalidateAll sets the dirty flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class QuestionOptionsBinding extends LearnSpellingFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so the binding counts as pending until its first pass.
     */
    private long dirtyFlags = -1;
    /**
     * Holds the root from slot 0, which the superclass does not receive among its view fields.
     */
    private final ConstraintLayout root3;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.title, 1);
        sViewsWithIds.put(ResourceIds.question_word, 2);
        sViewsWithIds.put(ResourceIds.output_list, 3);
        sViewsWithIds.put(ResourceIds.divider, 4);
        sViewsWithIds.put(ResourceIds.option_list, 5);
    }

    public QuestionOptionsBinding(DataBindingComponent bindingComponent, View view) {
        // The count 6 is the root slot plus slots 1 to 5 from the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private QuestionOptionsBinding(DataBindingComponent bindingComponent,
                                   View view,
                                   Object[] objects) {

        // divider gets slot 4, optionList gets option_list (5), secondList gets output_list (3),
        // titleText gets question_word (2), and subtitleText gets title (1).
        super(bindingComponent, view, 0, (View) objects[4],
                (RecyclerView) objects[5],
                (RecyclerView) objects[3],
                (TextView) objects[2],
                (TextView) objects[1]);

        this.root3 = (ConstraintLayout) objects[0];
        // Clears the root's tag before setRootTag ties this binding to the view.
        this.root3.setTag(null);
        this.setRootTag(view);
        // Schedules the first pass, which only resets the flag.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // The value 1 is the only non-zero value set, and it makes hasPendingBindings true
            // until the next pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
