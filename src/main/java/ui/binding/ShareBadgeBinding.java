/*
 * Declares the view fields of a badge layout and creates instances by inflating that layout
 * through the data binding library. The constructor passes its first three arguments to
 * ViewDataBinding and stores the views, one of them a nested binding for an included toolbar
 * layout. The three-argument inflate forwards to the four-argument one with the library's default
 * component, and that one asks ViewDataBinding.inflateInternal to inflate the layout and return
 * its binding as this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ShareBadgeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView badgeImage;

    /**
     * A binding, not a view: the included layout's own views are reached as its fields.
     */
    @NonNull
    public final LearningCommonToolbarV2Binding headerInclude;

    @NonNull
    public final Guideline edgeGuide;

    @NonNull
    public final AppCompatImageView flagImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout cardBackground;

    protected ShareBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView badgeImage,
            TextView titleText, ConstraintLayout cardBackground, LearningCommonToolbarV2Binding headerInclude, Guideline edgeGuide,
            AppCompatImageView flagImage, TextView subTitleText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.cardBackground = cardBackground;
        this.headerInclude = headerInclude;
        this.edgeGuide = edgeGuide;
        this.flagImage = flagImage;
        this.subTitleText = subTitleText;
        this.statusText = statusText;
    }

    @NonNull
    public static ShareBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if
        // none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object component) {
        // The returned binding is the concrete class the library maps to this layout id.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.learning_share_badge, parent, attachToParent,
                component);
    }
}
