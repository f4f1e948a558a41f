/*
 * Declares an abstract data-binding holder for the custom_view_checkpoint_popup layout, with a
 * heading, a description, a linear progress indicator, an icon, three text views and a guideline.
 * A concrete subclass supplies every view through the protected constructor. The static inflate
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class CheckpointPopupBinding extends ViewDataBinding {
    @NonNull
    public final TextView heading;
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final Guideline guideline;

    protected CheckpointPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView heading, TextView description, LinearProgressIndicator progressBar, AppCompatImageView icon, TextView titleText, TextView messageText, TextView buttonText, Guideline guideline) {
        // Passes the component, root and observed-field count to ViewDataBinding, which owns the
        // rebind machinery; this class only stores view references.
        super(_bindingComponent, _root, _localFieldCount);
        this.heading  = heading;
        this.description  = description;
        this.progressBar  = progressBar;
        this.icon  = icon;
        this.titleText  = titleText;
        this.messageText  = messageText;
        this.buttonText  = buttonText;
        // The guideline is kept so callers can move the layout's constraint line in code, for
        // example with ConstraintLayout guide setters.
        this.guideline = guideline;
    }

    @NonNull
    public static CheckpointPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which may be null if none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckpointPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; the cast holds only if
        // inflateInternal builds a subclass of this type for this layout id.
        return (CheckpointPopupBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.custom_view_checkpoint_popup, root, attachToRoot, component);
    }

}
