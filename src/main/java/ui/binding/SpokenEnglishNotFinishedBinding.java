/*
 * Declares typed references for a spoken-English status screen: a group, an icon, a message text,
 * a list, a progress bar and an action text. The constructor stores what a concrete subclass
 * passes in. Both inflate overloads always pass a null parent and false to inflateInternal, so the
 * root is never attached and the caller must add it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class SpokenEnglishNotFinishedBinding extends ViewDataBinding {

    public final TextView actionText;

    public final Group contentGroup;

    public final ImageView icon;

    public final TextView messageText;

    public final RecyclerView list;

    public final ProgressBar progressBar;

    /**
     * Parameter order differs from field order: actionText comes last, so subclasses must pass it
     * last.
     */
    protected SpokenEnglishNotFinishedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Group contentGroup, ImageView icon, TextView messageText,
            RecyclerView list, ProgressBar progressBar, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentGroup = contentGroup;
        this.icon = icon;
        this.messageText = messageText;
        this.list = list;
        this.progressBar = progressBar;
        this.actionText = actionText;
    }

    @NonNull
    public static SpokenEnglishNotFinishedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpokenEnglishNotFinishedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses the fragment_spoken_english_not_finished layout with no parent.
        return ViewDataBinding.<SpokenEnglishNotFinishedBinding>inflateInternal(inflater, LayoutIds.fragment_spoken_english_not_finished, null, false, component);
    }
}
