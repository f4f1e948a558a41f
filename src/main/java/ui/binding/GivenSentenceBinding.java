/*
 * Binds a layout rooted in a ScrollView, handing a FlexboxLayout, a GivenSentenceView, two
 * RecyclerViews and a title TextView to SentenceBuildingFragmentBinding by position. mapBindings
 * fills six slots: 0 for the ScrollView root and 1 to 5 from sViewsWithIds. The private
 * constructor casts each slot. The dirty flag starts fully set, invalidateAll resets it to 1, and
 * executeBindings clears it, which is all that method does.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class GivenSentenceBinding extends SentenceBuildingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are the array indices used by the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.given_sentence_view, 2);
        sViewsWithIds.put(R.id.dummy_output, 3);
        sViewsWithIds.put(R.id.output_list, 4);
        sViewsWithIds.put(R.id.input_list, 5);
    }
    // views
    @NonNull
    private final ScrollView root;

    /**
     * -1 sets all bits, so the binding reports pending bindings from construction onward.
     */
    private long mDirtyFlags = -1;

    public GivenSentenceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GivenSentenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (input_list) is passed before slot 4 (output_list) because the order follows the
        // superclass parameters, not the slot numbers. The two RecyclerViews are easy to mix up
        // when editing.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (normeno.learning.presentation.ui.components.GivenSentenceView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (android.widget.ScrollView) bindings[0];
        this.root.setTag(null);
        // root here is the constructor parameter, which shadows the ScrollView field, so
        // setRootTag receives the View passed in. That is the same view mapBindings placed in slot
        // 0.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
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
