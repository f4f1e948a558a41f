/*
 * Concrete data binding for a skill-progress panel that has no variables. mapBindings fills a
 * 25-slot array: slot 0 is the root LinearLayout, and slots 1 to 24 hold a container, image views,
 * dividers, and a plus-one badge, label, mark and progress bar for each of listening, speaking,
 * vocabulary and grammar. The private constructor casts each slot to the type the superclass
 * constructor expects and passes them in the superclass's parameter order. The dirty flag is the
 * only state: invalidateAll sets it and schedules a rebind, and executeBindings just clears it.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;

public class SkillProgressBinding extends LearningProgressBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits are set initially; the constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, and the count 25 passed to mapBindings must exceed the
        // highest slot here, 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.onBoardingLayout, 1);
        sViewsWithIds.put(ResourceIds.ivCrystal, 2);
        sViewsWithIds.put(ResourceIds.tvListeningPlusOne, 3);
        sViewsWithIds.put(ResourceIds.tvListeningLabel, 4);
        sViewsWithIds.put(ResourceIds.tvListeningMark, 5);
        sViewsWithIds.put(ResourceIds.pbListening, 6);
        sViewsWithIds.put(ResourceIds.viewDividerBelowListening, 7);
        sViewsWithIds.put(ResourceIds.ivSpeaking, 8);
        sViewsWithIds.put(ResourceIds.tvSpeakingPlusOne, 9);
        sViewsWithIds.put(ResourceIds.tvSpeakingLabel, 10);
        sViewsWithIds.put(ResourceIds.tvSpeakingMark, 11);
        sViewsWithIds.put(ResourceIds.pbSpeaking, 12);
        sViewsWithIds.put(ResourceIds.viewDividerBelowSpeaking, 13);
        sViewsWithIds.put(ResourceIds.ivVocabulary, 14);
        sViewsWithIds.put(ResourceIds.tvVocabularyPlusOne, 15);
        sViewsWithIds.put(ResourceIds.tvVocabularyLabel, 16);
        sViewsWithIds.put(ResourceIds.tvVocabularyMark, 17);
        sViewsWithIds.put(ResourceIds.pbVocabulary, 18);
        sViewsWithIds.put(ResourceIds.viewDividerBelowVocabulary, 19);
        sViewsWithIds.put(ResourceIds.ivGrammar, 20);
        sViewsWithIds.put(ResourceIds.tvGrammarPlusOne, 21);
        sViewsWithIds.put(ResourceIds.tvGrammarLabel, 22);
        sViewsWithIds.put(ResourceIds.tvGrammarMark, 23);
        sViewsWithIds.put(ResourceIds.pbGrammar, 24);
    }

    public SkillProgressBinding(@NonNull
                                androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private SkillProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 0: nothing in this layout is observed. Slots are passed out of numeric
        // order; e.g. slot 24, pbGrammar, is the first ProgressBar argument, so changing the
        // superclass parameters means changing these indices, not the static map.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[20],
            (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[14], (normeno.learning.presentation.ui.components.RoundedCornerConstraintLayout) bindings[1],
            (android.widget.ProgressBar) bindings[24], (android.widget.ProgressBar) bindings[6],
            (android.widget.ProgressBar) bindings[12], (android.widget.ProgressBar) bindings[18],
            (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[23], (normeno.learning.presentation.ui.components.RoundedCornerTextView) bindings[21],
            (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (normeno.learning.presentation.ui.components.RoundedCornerTextView) bindings[3],
            (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (normeno.learning.presentation.ui.components.RoundedCornerTextView) bindings[9],
            (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (normeno.learning.presentation.ui.components.RoundedCornerTextView) bindings[15],
            (android.view.View) bindings[7], (android.view.View) bindings[13],
            (android.view.View) bindings[19]);
        // Slot 0 is the root itself, which mapBindings fills without an entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can later be retrieved from that
        // view.
        setRootTag(root);
        // Leaves the binding dirty from the start, with a rebind requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so running the bindings only clears the dirty
        // flag.
        synchronized (this) {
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
            // The flag is set under the lock, while requestRebind runs outside it to schedule
            // executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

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
