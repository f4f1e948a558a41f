/*
 * Declares an abstract data-binding holder for the learning_pick_image_from_bottomsheet_row
 * layout, with a title and a subtitle text view. A concrete subclass passes both views to the
 * protected constructor. The static inflate methods ask the data binding library to build it from
 * the layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class PickImageRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected PickImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText  = titleText;
        this.subtitleText  = subtitleText;
    }

    @NonNull
    public static PickImageRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PickImageRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if inflateInternal builds a subclass of this type for this layout
        // id.
        return (PickImageRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.learning_pick_image_from_bottomsheet_row, root, attachToRoot, component);
    }

}
