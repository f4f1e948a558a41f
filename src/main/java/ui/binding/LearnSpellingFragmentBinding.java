/*
 * Abstract data-binding base for the spelling-fragment layout. It holds five view references that
 * a concrete subclass passes in after mapping the layout. Its static inflate methods go through
 * ViewDataBinding.inflateInternal with the layout id. The three-argument form uses the default
 * DataBindingComponent, and the four-argument form takes one explicitly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class LearnSpellingFragmentBinding extends ViewDataBinding{

    public final View divider;
    public final RecyclerView optionList;
    public final RecyclerView secondList;
    public final TextView titleText;
    public final TextView subtitleText;

    protected LearnSpellingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           View divider,
                                           RecyclerView optionList,
                                           RecyclerView secondList,
                                           TextView titleText,
                                           TextView subtitleText) {
        // _localFieldCount is the number of observable fields the subclass tracks. The subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);

        this.divider = divider;
        this.optionList = optionList;
        this.secondList = secondList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * flag is the attach-to-parent switch, which is passed through unchanged with the default
     * binding component.
     */
    public static LearnSpellingFragmentBinding inflate(LayoutInflater inflater, ViewGroup group, boolean flag) {
        return inflate(inflater, group, flag, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LearnSpellingFragmentBinding inflate(LayoutInflater inflater, ViewGroup group, boolean flag, Object component) {
        // The cast succeeds only when the binding built for the layout is a subclass of this type;
        // otherwise it throws ClassCastException.
        return (LearnSpellingFragmentBinding)ViewDataBinding
                .inflateInternal(inflater, LayoutIds.learn_spelling_fragment, group, flag, component);
    }
}
