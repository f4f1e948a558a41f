/*
 * View binding for the onboarding page content. bind looks up ten required views below the given
 * root in a fixed order and throws with the resource name of the first one missing. The root
 * itself must be a ConstraintLayout and is stored both as the binding root and as contentRoot.
 * SpokenEnglishOnBoardingBinding calls bind on a view found inside its own layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class OnBoardingContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Holds the same object as the binding root, exposed under a public name.
     */
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final TextView backwardText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView forwardText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView pageNumberText;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout roundedBottomLayout;
    @NonNull
    public final ConstraintLayout textContainer;
    @NonNull
    public final ImageView crossImage;

    //clBottomRounded imageView ivBackward ivCross ivForward ivStart textContainer tvCurrentPageNo tvDesc tvTitle

    private OnBoardingContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout roundedBottomLayout, @NonNull ImageView image,
                                     @NonNull TextView backwardText, @NonNull ImageView crossImage, @NonNull TextView forwardText,
                                     @NonNull TextView startText, @NonNull ConstraintLayout contentRoot,
                                     @NonNull ConstraintLayout textContainer, @NonNull TextView pageNumberText,
                                     @NonNull TextView descriptionText, @NonNull TextView titleText) {
        // Arguments arrive in lookup order, not field order, and contentRoot receives the same
        // object as rootView.
        this.rootLayout = rootView;
        this.roundedBottomLayout = roundedBottomLayout;
        this.contentRoot = contentRoot;
        this.backwardText = backwardText;
        this.descriptionText = descriptionText;
        this.forwardText = forwardText;
        this.startText = startText;
        this.image = image;
        this.pageNumberText = pageNumberText;
        this.titleText = titleText;
        this.textContainer = textContainer;
        this.crossImage = crossImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OnBoardingContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first null. For example, if both ivCross
            // and tvTitle are absent, only ivCross is reported.
            id = ResourceIds.clBottomRounded;
            // findChildViewById returns a generic type, so the declared variable type is checked
            // only at assignment. A view of another class raises ClassCastException rather than
            // the missing-view error.
            ConstraintLayout roundedBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (roundedBottomLayout == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.ivBackward;
            TextView backwardText = ViewBindings.findChildViewById(rootView, id);
            if (backwardText == null) {
                break missingId;
            }

            id = ResourceIds.ivCross;
            ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
            if (crossImage == null) {
                break missingId;
            }

            id = ResourceIds.ivForward;
            TextView forwardText = ViewBindings.findChildViewById(rootView, id);
            if (forwardText == null) {
                break missingId;
            }

            id = ResourceIds.ivStart;
            TextView startText = ViewBindings.findChildViewById(rootView, id);
            if (startText == null) {
                break missingId;
            }

            // The root needs no lookup, so this step cannot break out of the block. It reuses
            // rootView itself, which findChildViewById does not search, since that method looks
            // only among the children.
            ConstraintLayout contentRoot = ((ConstraintLayout) rootView);

            id = ResourceIds.textContainer;
            ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = ResourceIds.tvCurrentPageNo;
            TextView pageNumberText = ViewBindings.findChildViewById(rootView, id);
            if (pageNumberText == null) {
                break missingId;
            }

            id = ResourceIds.tvDesc;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Every lookup succeeded, so the binding is built and returned here, skipping the
            // throw below.
            return new OnBoardingContentBinding((ConstraintLayout) rootView, roundedBottomLayout,
                    image, backwardText, crossImage, forwardText, startText, contentRoot, textContainer,
                    pageNumberText, descriptionText, titleText);
        }
        // Reached only after a break, with id naming the first absent view. Its resource name
        // forms the message, for example one ending in id/tvDesc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
