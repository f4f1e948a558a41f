/*
 * View binding for the dovashi variant of the spoken English onboarding screen. The root
 * ConstraintLayout holds one view with id onBoardingLayout, which bind wraps with
 * QuestionInputBinding. Although the field is named onBoardingContent like in
 * SpokenEnglishOnBoardingBinding, its type differs, so the view found here must satisfy
 * QuestionInputBinding.bind.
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

public final class SpokenEnglishOnBoardingDovashiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final QuestionInputBinding onBoardingContent;

    private SpokenEnglishOnBoardingDovashiBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull QuestionInputBinding onBoardingContent) {
        this.rootLayout = rootView;
        this.onBoardingContent = onBoardingContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpokenEnglishOnBoardingDovashiBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root for bind. A true
        // attachToParent adds that root to the parent afterwards.
        View root = inflater.inflate(LayoutIds.fragment_spoken_english_on_boarding_dovashi, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpokenEnglishOnBoardingDovashiBinding bind(@NonNull View rootView) {
        int id = ResourceIds.onBoardingLayout;
        // Only this one id is checked here. Any further lookups happen inside
        // QuestionInputBinding.bind on the found view.
        View onBoardingView = ViewBindings.findChildViewById(rootView, id);
        if (onBoardingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        QuestionInputBinding onBoardingContent = QuestionInputBinding.bind(onBoardingView);
        return new SpokenEnglishOnBoardingDovashiBinding((ConstraintLayout) rootView, onBoardingContent);
    }
}
