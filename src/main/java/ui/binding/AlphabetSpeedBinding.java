/*
 * Declares an abstract data-binding holder for the learning_alphabet_vh_speed layout, exposing a
 * button container, three speed text views and a title as final fields. A concrete subclass such
 * as SpeedPickerBindingImpl finds the views and hands them to the protected constructor. The
 * static inflate methods ask the data binding library to build that subclass from the layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class AlphabetSpeedBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttons;
    @NonNull
    public final TextView speedFull;
    @NonNull
    public final TextView speedHalf;
    @NonNull
    public final TextView speedQuarter;
    @NonNull
    public final TextView title;

    protected AlphabetSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttons, TextView speedFull, TextView speedHalf, TextView speedQuarter,
            TextView title) {
        // The superclass keeps the component, the root view and the count of observed local
        // fields, which SpeedPickerBindingImpl passes as zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttons = buttons;
        this.speedFull = speedFull;
        this.speedHalf = speedHalf;
        this.speedQuarter = speedQuarter;
        this.title = title;
    }

    @NonNull
    public static AlphabetSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using the default component registered through
        // DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlphabetSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if inflateInternal builds a subclass of this type for this layout
        // id.
        return (AlphabetSpeedBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.learning_alphabet_vh_speed, root, attachToRoot, component);
    }

}
