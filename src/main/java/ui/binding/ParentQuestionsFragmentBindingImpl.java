/*
 * Concrete binding for the question screen. Thirty ids are registered in a table, and mapBindings
 * resolves them into a 31-slot array whose slot 0 is the root. The private constructor casts each
 * slot and passes it to the abstract base in that class's field order, which differs from the slot
 * order. The layout has no variables or observed fields, so the binding cycle only tracks a dirty
 * flag: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it. There
 * is no separate mRoot field, because the root is held as motionRoot.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ResourceIds;
import normeno.learning.presentation.ui.components.RoundedCornerTextView;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

/**
 * An implementation of {@link ParentQuestionsFragmentBinding}
 */
public class ParentQuestionsFragmentBindingImpl extends ParentQuestionsFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings. The slots run from 1 to
        // 30 with no gaps, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar_background, 1);
        sViewsWithIds.put(ResourceIds.back_button, 2);
        sViewsWithIds.put(ResourceIds.progress_text, 3);
        sViewsWithIds.put(ResourceIds.crystal_view, 4);
        sViewsWithIds.put(ResourceIds.diamondIcon, 5);
        sViewsWithIds.put(ResourceIds.crystal_count, 6);
        sViewsWithIds.put(ResourceIds.question_counter_list, 7);
        sViewsWithIds.put(ResourceIds.streak_text, 8);
        sViewsWithIds.put(ResourceIds.questionPager, 9);
        sViewsWithIds.put(ResourceIds.answer_background, 10);
        sViewsWithIds.put(ResourceIds.top_of_answer_view, 11);
        sViewsWithIds.put(ResourceIds.animation_placeholder, 12);
        sViewsWithIds.put(ResourceIds.result_title, 13);
        sViewsWithIds.put(ResourceIds.solve_bar, 14);
        sViewsWithIds.put(ResourceIds.solve_text, 15);
        sViewsWithIds.put(ResourceIds.solve_detail, 16);
        sViewsWithIds.put(ResourceIds.explanation_bar, 17);
        sViewsWithIds.put(ResourceIds.explanation_text, 18);
        sViewsWithIds.put(ResourceIds.explanation_detail, 19);
        sViewsWithIds.put(ResourceIds.try_again_text, 20);
        sViewsWithIds.put(ResourceIds.bottom_of_answer_view, 21);
        sViewsWithIds.put(ResourceIds.top_of_button, 22);
        sViewsWithIds.put(ResourceIds.click_blocker, 23);
        sViewsWithIds.put(ResourceIds.continue_button, 24);
        sViewsWithIds.put(ResourceIds.pulse_Indicator, 25);
        sViewsWithIds.put(ResourceIds.guideline_bottom, 26);
        sViewsWithIds.put(ResourceIds.guideline_start, 27);
        sViewsWithIds.put(ResourceIds.guideline_end, 28);
        sViewsWithIds.put(ResourceIds.guideline_button_bottom, 29);
        sViewsWithIds.put(ResourceIds.barrier_top_of_answer_view, 30);
    }

    /**
     * Starts at -1, which is nonzero, so the binding reports pending work before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ParentQuestionsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 31 is the root slot plus the thirty ids in the table. Adding or removing an id means
        // changing this count and the casts in the private constructor together.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is read or written here. Only the dirty state is reset, under the same lock
            // that hasPendingBindings and invalidateAll use.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, because executeBindings clears the field
            // without testing bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ParentQuestionsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. For example,
        // the first argument is slot 12 (animation_placeholder), slot 30 (the barrier) comes
        // fourth, and slot 0 goes to the motionRoot parameter.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[12]
            , (RoundedCornerTextView) bindings[10]
            , (TextView) bindings[2]
            , (Barrier) bindings[30]
            , (View) bindings[21]
            , (View) bindings[23]
            , (CheckedTextView) bindings[24]
            , (TextView) bindings[6]
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (Guideline) bindings[26]
            , (Guideline) bindings[29]
            , (Guideline) bindings[28]
            , (Guideline) bindings[27]
            , (MotionLayout) bindings[0]
            , (TextView) bindings[3]
            , (AVLoadingIndicatorView) bindings[25]
            , (RecyclerView) bindings[7]
            , (ViewPager2) bindings[9]
            , (TextView) bindings[13]
            , (View) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (View) bindings[1]
            , (View) bindings[11]
            , (View) bindings[22]
            , (TextView) bindings[20]
        );
        // motionRoot holds slot 0. Clearing its tag before setRootTag keeps the binding's tag from
        // being wiped when that view is the root passed in.
        this.motionRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never leads to a rebind.
        return false;
    }
}
