/*
 * Declares an abstract data-binding holder for the lets_start_studying_item_v2 layout: a
 * ConstraintLayout root, two separators, seven text views, an indicator view, a guideline and an
 * icon. A concrete subclass passes every view to the protected constructor. The static inflate
 * methods ask the data binding library to build that subclass from the layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class LetsStartStudyingItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View separatorTop, separatorBottom;
    @NonNull
    public final TextView label, subtitle, primaryText, secondaryText, buttonText, footerText, statusText;
    @NonNull
    public final View indicator;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView icon;

    /**
     * The parameter order is not the field order: label is followed by indicator, guideline,
     * subtitle and icon before the other texts. Swapping two TextView arguments still compiles but
     * binds the wrong views.
     */
    protected LetsStartStudyingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, View separatorTop, View separatorBottom, TextView label, View indicator, Guideline guideline, TextView subtitle, AppCompatImageView icon, TextView primaryText, TextView secondaryText, TextView buttonText, TextView footerText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.separatorTop  = separatorTop;
        this.separatorBottom  = separatorBottom;
        this.label  = label;
        this.indicator  = indicator;
        this.guideline = guideline;
        this.subtitle = subtitle;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.buttonText = buttonText;
        this.footerText = footerText;
        this.statusText = statusText;
    }

    @NonNull
    public static LetsStartStudyingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LetsStartStudyingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if inflateInternal builds a subclass of this type for this layout
        // id.
        return (LetsStartStudyingItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.lets_start_studying_item_v2, root, attachToRoot, component);
    }

}
