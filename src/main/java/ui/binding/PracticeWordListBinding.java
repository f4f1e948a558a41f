/*
 * Declares typed references for a practice word list layout: a base ConstraintLayout, an included
 * toolbar binding, a title, a RecyclerView and seven text views. The constructor stores what a
 * concrete subclass passes, and both inflate overloads build the binding through inflateInternal
 * with the learning_fragment_practice_word_list layout id. The three-argument form uses the
 * default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class PracticeWordListBinding extends ViewDataBinding {

    /**
     * Binding of an included toolbar layout; its views are reached through it.
     */
    public final LearningCommonToolbarV2Binding includedBinding;

    public final ConstraintLayout base;

    public final TextView titleText;

    public final RecyclerView wordList;

    /**
     * Subclasses must pass base before includedBinding, followed by the seven text views from
     * first to seventh.
     */
    protected PracticeWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout base, LearningCommonToolbarV2Binding includedBinding,
            TextView titleText, RecyclerView wordList, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
            TextView seventhText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.base = base;
        this.includedBinding = includedBinding;
        this.titleText = titleText;
        this.wordList = wordList;
        // These final fields are declared below the constructor, but Java still requires each to
        // be assigned exactly once here.
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final TextView seventhText;

    @NonNull
    public static PracticeWordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PracticeWordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Parent and attach flag pass straight through to inflateInternal.
        return ViewDataBinding.<PracticeWordListBinding>inflateInternal(inflater, LayoutIds.learning_fragment_practice_word_list, parent, attachToParent, component);
    }
}
