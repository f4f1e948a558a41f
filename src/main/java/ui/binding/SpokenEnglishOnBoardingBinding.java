/*
 * View binding for the spoken English onboarding screen, whose root ConstraintLayout holds one
 * included content view. inflate builds the tree, then bind finds the view with id
 * onBoardingLayout and delegates to OnBoardingContentBinding.bind. A missing view at either level
 * therefore ends in a NullPointerException naming the absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.LayoutIds;

public final class SpokenEnglishOnBoardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final OnBoardingContentBinding onBoardingContent;

    private SpokenEnglishOnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull OnBoardingContentBinding onBoardingContent) {
        this.rootLayout = rootView;
        this.onBoardingContent = onBoardingContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpokenEnglishOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root passed to bind. It is added
        // to the parent only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_spoken_english_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpokenEnglishOnBoardingBinding bind(@NonNull View rootView) {
        int id = ResourceIds.onBoardingLayout;
        View onBoardingView = ViewBindings.findChildViewById(rootView, id);
        if (onBoardingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The nested bind runs on the found view, so its ten lookups search that subtree rather
        // than the whole screen.
        OnBoardingContentBinding onBoardingContent = OnBoardingContentBinding.bind(onBoardingView);
        return new SpokenEnglishOnBoardingBinding((ConstraintLayout) rootView, onBoardingContent);
    }
}
