/*
 * Concrete binding for the practice screen. It maps seventeen view ids and one included toolbar
 * layout to slots, and collects them all with mapBindings in one pass over the view tree. It
 * passes each slot to the matching parent field. The toolbar binding is registered as contained,
 * so invalidating, checking for pending work and executing bindings each reach it as well. No
 * variables exist, so setVariable and onFieldChange always return false.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import app.resources.LayoutIds;

public class LearningFragmentPracticeBindingImpl extends LearningFragmentPracticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 19 matches the slot count. setIncludes says that under slot 0, the root, the
        // included layout goes into slot 1 and is built from the toolbar layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0
            , new String[] {"learning_common_toolbar_v2"}
            , new int[] {1}
            , new int[] {LayoutIds.learning_common_toolbar_v2});
        // The mapped ids take slots 2 to 18. Slot 1 is left for the include and slot 0 for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.practice_title, 2);
        sViewsWithIds.put(ResourceIds.practice_sub_title, 3);
        sViewsWithIds.put(ResourceIds.remaining_word_count, 4);
        sViewsWithIds.put(ResourceIds.back_button, 5);
        sViewsWithIds.put(ResourceIds.practice_heading, 6);
        sViewsWithIds.put(ResourceIds.practice_word, 7);
        sViewsWithIds.put(ResourceIds.save, 8);
        sViewsWithIds.put(ResourceIds.pronunciation, 9);
        sViewsWithIds.put(ResourceIds.divider, 10);
        sViewsWithIds.put(ResourceIds.question, 11);
        sViewsWithIds.put(ResourceIds.mcq, 12);
        sViewsWithIds.put(ResourceIds.on_complete_view, 13);
        sViewsWithIds.put(ResourceIds.thumbs_up, 14);
        sViewsWithIds.put(ResourceIds.awesome_title, 15);
        sViewsWithIds.put(ResourceIds.awesome_subtitle, 16);
        sViewsWithIds.put(ResourceIds.restart, 17);
        sViewsWithIds.put(ResourceIds.next_question, 18);
    }

    public LearningFragmentPracticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 19-element array. For example, the view with id mcq lands in
        // bindings[12], and the private constructor passes that slot as mcqRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    private LearningFragmentPracticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which matches flag 0 for the toolbar. The
        // casts follow the parent's parameter order, not slot order: bindings[16] comes first as
        // awesomeSubtitleText.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (LearningCommonToolbarV2Binding) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            );
        // rootLayout is bindings[0], the root itself. Its tag is cleared after mapping, and
        // setRootTag then ties the root to this binding.
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child of this binding, so its lifecycle follows this
        // binding's.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set, the bit for this binding's own state. Flag 0 stays clear
                // because the toolbar tracks its own invalidation through its own invalidateAll.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before the parent's rebind is requested, so one pass covers
        // both.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the toolbar has dirty state.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // The flags are cleared first, and then the toolbar's pending bindings are run. This
        // binding writes nothing of its own.
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
