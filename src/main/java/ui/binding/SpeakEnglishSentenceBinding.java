/*
 * Wraps the speak_english_sentence_fragment layout in a view binding holding an animated view, a
 * GivenSentenceView and three text views. inflate loads the layout and passes its root to bind.
 * bind looks up the five children in order and builds the holder only if every one is found.
 * Otherwise it throws a NullPointerException naming the first missing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import normeno.learning.presentation.ui.components.GivenSentenceView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SpeakEnglishSentenceBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View animateView;
    @NonNull
    public final GivenSentenceView givenSentenceView;
    @NonNull
    public final TextView speakNow;
    @NonNull
    public final TextView speakNowText;
    @NonNull
    public final TextView title;

    private SpeakEnglishSentenceBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull View animateView, @NonNull GivenSentenceView givenSentenceView,
            @NonNull TextView speakNow, @NonNull TextView speakNowText, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.animateView = animateView;
        this.givenSentenceView = givenSentenceView;
        this.speakNow = speakNow;
        this.speakNowText = speakNowText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpeakEnglishSentenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout root rather than the parent,
        // so bind receives the right view. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(LayoutIds.speak_english_sentence_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeakEnglishSentenceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still naming that view. For example, if speak_now is
        // absent after animate_view and given_sentence_view were found, the message names
        // speak_now.
        missingId: {
            id = ResourceIds.animate_view;
            View animateView = ViewBindings.findChildViewById(rootView, id);
            if (animateView == null) {
                break missingId;
            }

            id = ResourceIds.given_sentence_view;
            // A view found under this id with another class fails the cast with a
            // ClassCastException rather than the missing-view exception.
            GivenSentenceView givenSentenceView = (GivenSentenceView) ViewBindings.findChildViewById(rootView, id);
            if (givenSentenceView == null) {
                break missingId;
            }

            id = ResourceIds.speak_now;
            TextView speakNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speakNow == null) {
                break missingId;
            }

            id = ResourceIds.speak_now_text;
            TextView speakNowText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speakNowText == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. rootView must itself be a
            // ConstraintLayout or the cast throws.
            return new SpeakEnglishSentenceBinding((ConstraintLayout) rootView, animateView,
                    givenSentenceView, speakNow, speakNowText, title);
        }
        // getResourceName converts the numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
