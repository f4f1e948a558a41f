/*
 * Exposes the one RecyclerView of the image-picking bottom sheet layout and inflates that layout
 * through inflateInternal, which builds the concrete subclass that fills imageList. The
 * three-argument inflate supplies DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class PickImageBottomSheetBinding extends ViewDataBinding {

    public final RecyclerView imageList;

    protected PickImageBottomSheetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView imageList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageList = imageList;
    }

    @NonNull
    public static PickImageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PickImageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Uses the learning_pick_image_from_bottomsheet layout; parent and attach flag pass
        // through unchanged.
        return ViewDataBinding.<PickImageBottomSheetBinding>inflateInternal(inflater, LayoutIds.learning_pick_image_from_bottomsheet, parent, attachToParent, component);
    }
}
