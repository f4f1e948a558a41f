/*
 * View binding for a tab item layout with a ConstraintLayout root, an empty-state image and text,
 * a try-again button, a main recycler view and a progress bar. inflate inflates unattached, adds
 * the view to the parent when asked, then calls bind, which resolves the five children by id,
 * stops with a NullPointerException naming the first id it cannot find, and builds the binding
 * around the cast root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/** View binding for layout study_more_tab_item. bind() throws, naming the id, when a listed child is missing. */
public final class StudyMoreTabItemBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public final android.widget.ImageView emptyPlaceHolder;
    public final android.widget.TextView emptyStateText;
    public final android.widget.Button btnTryAgain;
    public final androidx.recyclerview.widget.RecyclerView mainList;
    public final android.widget.ProgressBar loader;

    private StudyMoreTabItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView emptyPlaceHolder, android.widget.TextView emptyStateText, android.widget.Button btnTryAgain, androidx.recyclerview.widget.RecyclerView mainList, android.widget.ProgressBar loader) {
        this.root = root;
        this.emptyPlaceHolder = emptyPlaceHolder;
        this.emptyStateText = emptyStateText;
        this.btnTryAgain = btnTryAgain;
        this.mainList = mainList;
        this.loader = loader;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static StudyMoreTabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets a non-null parent supply layout params; the view
        // is added only when attachToParent is set, and that path needs a non-null parent.
        View root = inflater.inflate(LayoutIds.study_more_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is empty_place_holder, empty_state_text, btn_try_again, main_list, loader, and
     * only the first missing one is reported. findChildViewById searches the children of rootView,
     * not rootView itself.
     */
    public static StudyMoreTabItemBinding bind(View rootView) {
        android.widget.ImageView emptyPlaceHolder = ViewBindings.findChildViewById(rootView, ResourceIds.empty_place_holder);
        if (emptyPlaceHolder == null) {
            throw missing(rootView, ResourceIds.empty_place_holder);
        }
        android.widget.TextView emptyStateText = ViewBindings.findChildViewById(rootView, ResourceIds.empty_state_text);
        if (emptyStateText == null) {
            throw missing(rootView, ResourceIds.empty_state_text);
        }
        android.widget.Button btnTryAgain = ViewBindings.findChildViewById(rootView, ResourceIds.btn_try_again);
        if (btnTryAgain == null) {
            throw missing(rootView, ResourceIds.btn_try_again);
        }
        androidx.recyclerview.widget.RecyclerView mainList = ViewBindings.findChildViewById(rootView, ResourceIds.main_list);
        if (mainList == null) {
            throw missing(rootView, ResourceIds.main_list);
        }
        android.widget.ProgressBar loader = ViewBindings.findChildViewById(rootView, ResourceIds.loader);
        if (loader == null) {
            throw missing(rootView, ResourceIds.loader);
        }
        // The cast assumes the root is a ConstraintLayout; any other root type throws
        // ClassCastException here, after all five children were found.
        return new StudyMoreTabItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, emptyPlaceHolder, emptyStateText, btnTryAgain, mainList, loader);
    }

    /**
     * Returns the exception instead of throwing it, so call sites write throw missing(...) and the
     * compiler treats each failed branch as ending there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
