/*
 * View binding for a selectable list row. inflate loads the layout without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind looks up four required
 * children by id in a fixed order and returns a binding that holds them. The first child not found
 * stops the lookups and becomes a NullPointerException that names that id's resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class CustomSelectItemBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final AppCompatImageView placeholderImage;

    public final TextView subtitleText;

    public final TextView tikIcon;

    public final TextView titleText;

    private CustomSelectItemBinding(ConstraintLayout rootView, AppCompatImageView placeHolder, TextView subtitleTextView, TextView tikIcon, TextView titleTextView) {
        this.root = rootView;
        this.placeholderImage = placeHolder;
        this.subtitleText = subtitleTextView;
        this.tikIcon = tikIcon;
        this.titleText = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CustomSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so parent only supplies the root's layout params. The
        // view is added by hand afterwards, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.custom_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomSelectItemBinding bind(View rootView) {
        // Each lookup leaves its id in place so a missing view can be reported by name.
        int id;
        // A break in this labeled block skips the return and falls through to the error path, with
        // id still set to the failed lookup. For example, a missing tik_icon breaks out with id =
        // ResourceIds.tik_icon after placeHolder and subtitle_text_view were found.
        missingId: {
            id = ResourceIds.placeHolder;
            // findChildViewById is generic, so a child of the wrong type fails with
            // ClassCastException rather than taking the missing-id path.
            AppCompatImageView placeHolder = ViewBindings.findChildViewById(rootView, id);
            if (placeHolder == null) {
                break missingId;
            }

            id = ResourceIds.subtitle_text_view;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = ResourceIds.tik_icon;
            TextView tikIcon = ViewBindings.findChildViewById(rootView, id);
            if (tikIcon == null) {
                break missingId;
            }

            id = ResourceIds.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a root of another type throws
            // ClassCastException after all four children were found.
            return new CustomSelectItemBinding((ConstraintLayout) rootView, placeHolder, subtitleTextView, tikIcon, titleTextView);
        }
        // getResourceName turns the numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
