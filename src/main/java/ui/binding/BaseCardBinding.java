/*
 * Holds the views of a card layout as typed public fields, so callers reach them without looking
 * them up by id. A subclass supplies each view to the constructor, which forwards the binding
 * component, root and local field count to ViewDataBinding and stores the rest; nothing here reads
 * or changes the views afterwards.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * The views arrive in a different order from the field declarations, so a subclass must follow
     * this parameter order and not the field order.
     */
    protected BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root,
            View dividerView, TextView titleText, ImageView iconImage, TextView valueText, TextView labelText,
            TextView countText, TextView detailText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.labelText = labelText;
        this.countText = countText;
        this.detailText = detailText;
        this.statusText = statusText;
    }
}
