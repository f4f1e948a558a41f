/*
 * Exposes the eighteen views of an overview layout as final public fields for subclasses and
 * callers. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding and then stores each view as given, so the object only carries references and
 * adds no behavior of its own.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class BaseOverviewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final View bannerView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView headerText;

    /**
     * A ConstraintLayout Group applies visibility and elevation to every view it references at
     * once, so changing this group changes all of its members together; which views those are is
     * set by the layout.
     */
    @NonNull
    public final Group headerGroup;

    @NonNull
    public final TextView subtitleText;

    /**
     * Guidelines draw nothing; they are invisible anchors that other views are constrained to, and
     * the three here only position their neighbours.
     */
    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline centerGuide;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView footerText;

    /**
     * Like headerGroup, this Group switches all of its referenced views at once.
     */
    @NonNull
    public final Group footerGroup;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView secondaryText;

    /**
     * The first three arguments go to ViewDataBinding; the eighteen views follow in the same order
     * as the field declarations and are stored without checks.
     */
    protected BaseOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout, ConstraintLayout rootContainer, View bannerView, View overlayView,
            View separatorView, TextView headerText, Group headerGroup, TextView subtitleText, Guideline startGuide,
            Guideline centerGuide, Guideline endGuide, ConstraintLayout contentLayout, TextView bodyText,
            View footerDivider, TextView footerText, Group footerGroup, TextView actionText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.rootContainer = rootContainer;
        this.bannerView = bannerView;
        this.overlayView = overlayView;
        this.separatorView = separatorView;
        this.headerText = headerText;
        this.headerGroup = headerGroup;
        this.subtitleText = subtitleText;
        this.startGuide = startGuide;
        this.centerGuide = centerGuide;
        this.endGuide = endGuide;
        this.contentLayout = contentLayout;
        this.bodyText = bodyText;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.footerGroup = footerGroup;
        this.actionText = actionText;
        this.secondaryText = secondaryText;
    }
}
