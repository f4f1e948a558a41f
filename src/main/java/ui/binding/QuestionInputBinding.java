/*
 * Binds a question screen whose ConstraintLayout root holds an animation, title and subtitle
 * texts, a text input inside a TextInputLayout, a selectable item view, and continue and skip
 * buttons. Only bind is offered, so the caller inflates the layout. bind looks up each required
 * child by id in a fixed order. The first id not found is turned into its resource name and thrown
 * as a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import normeno.learning.presentation.ui.components.CustomSelectView;

public final class QuestionInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final TextInputEditText inputText;

    /**
     * Refers to the same object as the root (see bind), not to a separate child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CustomSelectView selectableItems;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextInputLayout textFieldLayout;

    @NonNull
    public final TextView titleText;

    private QuestionInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull TextView continueButton,
            @NonNull TextInputEditText inputText, @NonNull ConstraintLayout contentLayout,
            @NonNull CustomSelectView selectableItems, @NonNull TextView skipButton,
            @NonNull TextView subtitleText, @NonNull TextInputLayout textFieldLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.continueButton = continueButton;
        this.inputText = inputText;
        this.contentLayout = contentLayout;
        this.selectableItems = selectableItems;
        this.skipButton = skipButton;
        this.subtitleText = subtitleText;
        this.textFieldLayout = textFieldLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionInputBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        missingId: {
            id = ResourceIds.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = ResourceIds.continue_button;
            TextView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = ResourceIds.inputText;
            TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            // Not looked up by id: the root itself is cast and reused, so it can never be the
            // missing view. A root that is not a ConstraintLayout throws ClassCastException here,
            // before the remaining lookups.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.selectableItems;
            CustomSelectView selectableItems = ViewBindings.findChildViewById(rootView, id);
            if (selectableItems == null) {
                break missingId;
            }

            id = ResourceIds.skip_button;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = ResourceIds.subtitle_text_view;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.text_field_layout;
            TextInputLayout textFieldLayout = ViewBindings.findChildViewById(rootView, id);
            if (textFieldLayout == null) {
                break missingId;
            }

            id = ResourceIds.title_text_view;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView and contentLayout are the same object, so both fields point to the root.
            return new QuestionInputBinding((ConstraintLayout) rootView, animationView,
                    continueButton, inputText, contentLayout, selectableItems, skipButton,
                    subtitleText, textFieldLayout, titleText);
        }
        // Reached only by a break, with id naming the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
