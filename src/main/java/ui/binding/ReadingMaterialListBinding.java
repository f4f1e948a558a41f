/*
 * Declares an abstract data-binding holder for the learning_fragment_reading_material_list layout.
 * It holds the root and content ConstraintLayouts, a nested toolbar binding, a title, an icon, a
 * QuestionPlayErrorView, a progress bar and a RecyclerView. A concrete subclass passes every
 * reference to the protected constructor. The static inflate methods ask the data binding library
 * to build it from the layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import normeno.learning.presentation.ui.components.QuestionPlayErrorView;

public abstract class ReadingMaterialListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A child binding object for an included layout rather than a view, so its views are reached
     * through this field's own members.
     */
    @NonNull
    public final LearningCommonToolbarBinding includedLayout;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final QuestionPlayErrorView errorView;
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments must follow this parameter order; the two ConstraintLayout parameters, rootLayout
     * and contentLayout, are easy to swap unnoticed.
     */
    protected ReadingMaterialListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, LearningCommonToolbarBinding includedLayout, TextView titleText, ImageView icon, QuestionPlayErrorView errorView, ConstraintLayout contentLayout, ProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.includedLayout  = includedLayout;
        this.titleText  = titleText;
        this.icon = icon;
        this.errorView = errorView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ReadingMaterialListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReadingMaterialListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if inflateInternal builds a subclass of this type for this layout
        // id.
        return (ReadingMaterialListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.learning_fragment_reading_material_list, root, attachToRoot, component);
    }

}
