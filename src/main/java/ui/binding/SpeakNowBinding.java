/*
 * Binds a speaking screen whose ConstraintLayout root holds an animated view, an included speaker
 * layout, two speak-now texts and a title. inflate inflates without attaching, adds the root to
 * parent if asked, and calls bind. bind looks up each child in order and wraps the included layout
 * with SpeakerWaveBinding.bind. The first id not found is thrown as a NullPointerException
 * carrying its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class SpeakNowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View animateView;

    /**
     * A binding of the included layout, not a view; its children are reached through it.
     */
    @NonNull
    public final SpeakerWaveBinding questionView;

    @NonNull
    public final TextView speakNow;

    @NonNull
    public final TextView speakNowText;

    @NonNull
    public final TextView titleText;

    private SpeakNowBinding(@NonNull ConstraintLayout rootView, @NonNull View animateView,
            @NonNull SpeakerWaveBinding questionView, @NonNull TextView speakNow,
            @NonNull TextView speakNowText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.animateView = animateView;
        this.questionView = questionView;
        this.speakNow = speakNow;
        this.speakNowText = speakNowText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeakNowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root for bind. When attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(LayoutIds.speak_after_listening_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeakNowBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        missingId: {
            id = ResourceIds.animate_view;
            View animateView = ViewBindings.findChildViewById(rootView, id);
            if (animateView == null) {
                break missingId;
            }

            id = ResourceIds.questionView;
            View questionView = ViewBindings.findChildViewById(rootView, id);
            if (questionView == null) {
                break missingId;
            }
            // The included layout's root is wrapped before the later ids are checked, so anything
            // SpeakerWaveBinding.bind throws surfaces ahead of a missing speak_now or title.
            SpeakerWaveBinding questionBinding = SpeakerWaveBinding.bind(questionView);

            id = ResourceIds.speak_now;
            TextView speakNow = ViewBindings.findChildViewById(rootView, id);
            if (speakNow == null) {
                break missingId;
            }

            id = ResourceIds.speak_now_text;
            TextView speakNowText = ViewBindings.findChildViewById(rootView, id);
            if (speakNowText == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new SpeakNowBinding((ConstraintLayout) rootView, animateView, questionBinding,
                    speakNow, speakNowText, titleText);
        }
        // Reached only through a break; id names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
