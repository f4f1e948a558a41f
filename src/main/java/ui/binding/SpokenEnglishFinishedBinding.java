/*
 * Abstract data-binding base for the spoken-English finished screen. It holds a group, image,
 * title, list and progress bar that a subclass supplies through the protected constructor. Its
 * static inflate methods create the binding through ViewDataBinding.inflateInternal, with no
 * parent and no attachment.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class SpokenEnglishFinishedBinding extends ViewDataBinding{
    public final Group group;
    public final ImageView imageView;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    protected SpokenEnglishFinishedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           Group group,
                                           ImageView imageView,
                                           TextView titleText,
                                           RecyclerView recyclerView,
                                           ProgressBar progressBar) {

        // _localFieldCount is passed straight to ViewDataBinding as the number of observable
        // fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);

        this.group = group;
        this.imageView = imageView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;

    }

    /**
     * Inflates with the default DataBindingComponent. The caller must add the root to a container
     * itself.
     */
    public static SpokenEnglishFinishedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpokenEnglishFinishedBinding inflate(LayoutInflater inflater, Object component) {
        // The parent is null and attach is false, so the root's layout params are not resolved
        // against any parent during inflation.
        return (SpokenEnglishFinishedBinding)ViewDataBinding
                .inflateInternal(inflater, LayoutIds.fragment_spoken_english_finished, null, false, component);
    }

}
