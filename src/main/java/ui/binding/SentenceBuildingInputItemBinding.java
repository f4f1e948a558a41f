/*
 * Abstract data-binding base for the sentence-building input item, holding its ShadowButton. Its
 * static inflate methods build the binding through ViewDataBinding.inflateInternal from the item's
 * layout id. The three-argument form uses the default DataBindingComponent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import normeno.learning.presentation.ui.components.ShadowButton;

import app.resources.LayoutIds;

public abstract class SentenceBuildingInputItemBinding extends ViewDataBinding{
    public final ShadowButton button;

    protected SentenceBuildingInputItemBinding(Object _bindingComponent,
                                               View _root,
                                               int _localFieldCount,
                                               ShadowButton button) {

        super(_bindingComponent, _root, _localFieldCount);
        // A subclass passes the button in, so it is set once at construction.
        this.button = button;
    }

    /**
     * flag is passed through as the attach-to-parent switch, together with the default binding
     * component.
     */
    public static SentenceBuildingInputItemBinding inflate(LayoutInflater inflater, ViewGroup group, boolean flag) {
        return inflate(inflater, group, flag, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SentenceBuildingInputItemBinding inflate(LayoutInflater inflater, ViewGroup group, boolean flag, Object component) {
        // The cast succeeds only if the binding built for this layout is a subclass of this type.
        return (SentenceBuildingInputItemBinding)ViewDataBinding
                .inflateInternal(inflater, LayoutIds.sentence_building_input_item, group, flag, component);
    }

}
