/*
 * Holds the single text view of an item layout and inflates that layout through the data binding
 * library; the short inflate overload supplies the default binding component and delegates to the
 * long one, which calls ViewDataBinding.inflateInternal with the layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class SoundGapItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView inputText;

    /**
     * The first three arguments go to ViewDataBinding; the text view is stored as given.
     */
    protected SoundGapItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
    }

    @NonNull
    public static SoundGapItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SoundGapItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fill_the_gaps_with_sound_input_item, parent,
                attachToParent, component);
    }
}
