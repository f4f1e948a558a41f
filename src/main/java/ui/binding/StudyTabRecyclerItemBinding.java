/*
 * Wraps an inflated list-item layout whose root is a ConstraintLayout and holds its three TextView
 * children as public final fields. inflate always inflates without attaching, adds the view to the
 * parent only on request, then hands it to bind. bind looks up each child by id in a fixed order
 * and stops at the first one absent. The private constructor is reached only through bind, so
 * every built instance has all fields non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/** View binding for layout study_tab_recycler_item. bind() throws, naming the id, when a listed child is missing. */
public final class StudyTabRecyclerItemBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public final android.widget.TextView titleTv;
    public final android.widget.TextView subTitle;
    public final android.widget.TextView progressLevel;

    private StudyTabRecyclerItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView titleTv, android.widget.TextView subTitle, android.widget.TextView progressLevel) {
        this.root = root;
        this.titleTv = titleTv;
        this.subTitle = subTitle;
        this.progressLevel = progressLevel;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static StudyTabRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards keeps attachment in this method;
        // with attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(LayoutIds.study_tab_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing child throws with the view already added to the
        // parent.
        return bind(root);
    }

    public static StudyTabRecyclerItemBinding bind(View rootView) {
        // Lookups run title, subtitle, then progress level, so only the first missing id reaches
        // the message.
        android.widget.TextView titleTv = ViewBindings.findChildViewById(rootView, ResourceIds.title_tv);
        if (titleTv == null) {
            throw missing(rootView, ResourceIds.title_tv);
        }
        android.widget.TextView subTitle = ViewBindings.findChildViewById(rootView, ResourceIds.sub_title);
        if (subTitle == null) {
            throw missing(rootView, ResourceIds.sub_title);
        }
        android.widget.TextView progressLevel = ViewBindings.findChildViewById(rootView, ResourceIds.progress_level);
        if (progressLevel == null) {
            throw missing(rootView, ResourceIds.progress_level);
        }
        // The cast needs a ConstraintLayout root; any other root throws ClassCastException here,
        // after all three lookups pass.
        return new StudyTabRecyclerItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, titleTv, subTitle, progressLevel);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the int id into its full resource name for the message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
