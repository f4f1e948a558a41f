/*
 * Inflates or binds a bottom-sheet layout with three texts on a ConstraintLayout root and returns
 * a holder for them. Both inflate overloads end in bind, which looks up each text by id in order
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class PremiumChapterSheetBinding implements ViewBinding {
    @NonNull
    public final TextView continueButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    private PremiumChapterSheetBinding(@NonNull ConstraintLayout root,
            @NonNull TextView continueButton, @NonNull TextView descriptionText,
            @NonNull TextView titleText) {
        this.root = root;
        this.continueButton = continueButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PremiumChapterSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumChapterSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
        // still using parent to build its layout params; attaching is done afterwards by hand.
        View root = inflater.inflate(LayoutIds.bottom_sheet_premium_chapter, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumChapterSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // A failed lookup breaks out of this block with id set to the failed id; a missing
        // title_text_view leaves id equal to ResourceIds.title_text_view.
        missingId: {
            id = ResourceIds.btnContinue;
            TextView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = ResourceIds.description_text_view;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.title_text_view;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PremiumChapterSheetBinding((ConstraintLayout) rootView, continueButton,
                    descriptionText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
