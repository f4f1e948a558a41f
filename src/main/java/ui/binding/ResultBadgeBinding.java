/*
 * Wraps a layout made of a single ImageView; bind casts the given root to ImageView and stores it
 * as both root and imageView, and inflate inflates the layout and passes its root to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ResultBadgeBinding implements ViewBinding {
    @NonNull
    private final ImageView root;

    @NonNull
    public final ImageView imageView;

    private ResultBadgeBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static ResultBadgeBinding bind(@NonNull View rootView) {
        // Throws with the parameter name on null; a root that is not an ImageView fails at the
        // cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView imageView = (ImageView) rootView;

        return new ResultBadgeBinding((ImageView) rootView, imageView);
    }

    @NonNull
    public static ResultBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.result_badge_view, parent, false);
        // When attachToParent is true the parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
