/*
 * Abstract data-binding holder for the spelling option item layout, whose only bound view is a
 * CheckedTextView. inflate creates it from the layout resource through the data binding library,
 * which supplies the concrete subclass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class SpellingOptionItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckedTextView checkedText;

    protected SpellingOptionItemBinding(Object bindingComponent, View root, int localFieldCount, CheckedTextView checkedText) {
        super(bindingComponent, root, localFieldCount);
        this.checkedText = checkedText;
    }

    public static SpellingOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component. The deprecated four-argument overload
        // does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpellingOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.spelling_option_item, root, attachToRoot, bindingComponent);
    }
}
