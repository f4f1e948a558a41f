/*
 * View binding for the alphabet title layout. inflate builds the view tree, and bind looks up the
 * description and title text views under its root, throwing with the resource name of the first
 * one that is missing. The root must be a ConstraintLayout, since bind casts it.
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

import app.resources.ResourceIds;
import app.resources.LayoutIds;

public final class LearningAlphabetTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    private LearningAlphabetTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText,
                                         @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LearningAlphabetTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout's own root rather than
        // the parent. The parent still supplies layout params, and the root is added to it
        // afterwards only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.learning_alphabet_vh_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LearningAlphabetTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup stores its id before searching, so after a break id names the view that was
        // absent. For example, if description is found but title is not, the message names title.
        missingId:
        {
            id = ResourceIds.description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LearningAlphabetTitleBinding((ConstraintLayout) rootView, descriptionText,
                    titleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
