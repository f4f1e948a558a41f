/*
 * View binding for a leaderboard row. inflate loads the layout unattached, optionally adds it to
 * the parent, and calls bind. bind checks eight required children in a fixed order, from badges to
 * xp, and builds the binding from them. The first child not found ends the checks and throws a
 * NullPointerException that names that id. The root view fills two of the binding's fields: it is
 * both the root and container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class LeaderboardViewholderBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final LinearLayout badges;

    /**
     * Refers to the same view as root, not to a separate child found by id.
     */
    public final ConstraintLayout container;

    public final View dummyDivider;

    public final Guideline imageGuide;

    public final ShapeableImageView imageView;

    public final TextView name;

    public final TextView position;

    public final TextView pro;

    public final TextView score;

    public final ShapeableImageView xp;

    private LeaderboardViewholderBinding(ConstraintLayout rootView, LinearLayout badges, ConstraintLayout container, View dummyDivider, Guideline imageGuide, ShapeableImageView imageView, TextView name, TextView position, TextView pro, TextView score, ShapeableImageView xp) {
        this.root = rootView;
        this.badges = badges;
        this.container = container;
        this.dummyDivider = dummyDivider;
        this.imageGuide = imageGuide;
        this.imageView = imageView;
        this.name = name;
        this.position = position;
        this.pro = pro;
        this.score = score;
        this.xp = xp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LeaderboardViewholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation, so parent only sets the root's layout params. A
        // true flag adds the view afterwards and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.learning_leaderboard_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LeaderboardViewholderBinding bind(View rootView) {
        // Each lookup leaves its id in place so a missing view can be reported by name.
        int id;
        // A break in this labeled block leaves id holding the lookup that failed. For example, a
        // missing score breaks out with id = ResourceIds.score after the first seven checks
        // passed.
        missingId: {
            id = ResourceIds.badges;
            LinearLayout badges = ViewBindings.findChildViewById(rootView, id);
            if (badges == null) {
                break missingId;
            }

            // container needs no lookup and never takes the missing-id path. A root that is not a
            // ConstraintLayout throws ClassCastException here instead.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ResourceIds.dummy_divider;
            View dummyDivider = ViewBindings.findChildViewById(rootView, id);
            if (dummyDivider == null) {
                break missingId;
            }

            id = ResourceIds.image_guide;
            Guideline imageGuide = ViewBindings.findChildViewById(rootView, id);
            if (imageGuide == null) {
                break missingId;
            }

            id = ResourceIds.image_view;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = ResourceIds.position;
            TextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = ResourceIds.pro;
            TextView pro = ViewBindings.findChildViewById(rootView, id);
            if (pro == null) {
                break missingId;
            }

            id = ResourceIds.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = ResourceIds.xp;
            ShapeableImageView xp = ViewBindings.findChildViewById(rootView, id);
            if (xp == null) {
                break missingId;
            }

            // rootView is passed twice, once as root and once as container.
            return new LeaderboardViewholderBinding((ConstraintLayout) rootView, badges, container,
                    dummyDivider, imageGuide, imageView, name, position, pro, score, xp);
        }
        // The message gives the resource name of the id held at the break, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
