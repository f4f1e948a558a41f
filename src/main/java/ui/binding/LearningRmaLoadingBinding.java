/*
 * View binding for a loading layout whose LinearLayout root holds a progress bar, a retry button
 * and an error text. inflate always inflates without attaching, adds the view to the parent only
 * when asked, then hands it to bind, which looks up each child by id and stops at the first one
 * missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/** View binding for layout learning_rma_loading. bind() throws, naming the id, when a listed child is missing. */
public final class LearningRmaLoadingBinding implements ViewBinding {
    private final android.widget.LinearLayout root;

    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button retryButton;
    public final android.widget.TextView errorMsg;

    private LearningRmaLoadingBinding(android.widget.LinearLayout root, android.widget.ProgressBar progressBar, android.widget.Button retryButton, android.widget.TextView errorMsg) {
        this.root = root;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.errorMsg = errorMsg;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static LearningRmaLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params, leaving attachment to
        // the flag; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.learning_rma_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in a fixed order: progress_bar, retry_button, then error_msg, so only
     * the first missing id is reported. The root is cast to LinearLayout, which throws
     * ClassCastException for any other view type.
     */
    public static LearningRmaLoadingBinding bind(View rootView) {
        android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, ResourceIds.progress_bar);
        if (progressBar == null) {
            throw missing(rootView, ResourceIds.progress_bar);
        }
        android.widget.Button retryButton = ViewBindings.findChildViewById(rootView, ResourceIds.retry_button);
        if (retryButton == null) {
            throw missing(rootView, ResourceIds.retry_button);
        }
        android.widget.TextView errorMsg = ViewBindings.findChildViewById(rootView, ResourceIds.error_msg);
        if (errorMsg == null) {
            throw missing(rootView, ResourceIds.error_msg);
        }
        return new LearningRmaLoadingBinding((android.widget.LinearLayout) rootView, progressBar, retryButton, errorMsg);
    }

    /**
     * getResourceName turns the numeric id into its full resource name for the message, and throws
     * Resources.NotFoundException if the id is unknown.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
