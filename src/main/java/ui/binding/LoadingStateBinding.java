/*
 * Abstract data-binding holder for the loading state layout, keeping its message text, progress
 * bar and retry button. Both inflate overloads inflate the layout resource through the data
 * binding library, which creates the concrete subclass that passes the found views to the
 * constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

public abstract class LoadingStateBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView messageText;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final MaterialButton retryButton;

    /**
     * Arguments are positional: message text, then progress bar, then retry button, matching the
     * order a subclass must use.
     */
    protected LoadingStateBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView messageText, ContentLoadingProgressBar progressBar, MaterialButton retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    public static LoadingStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component, which may be null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.loading_state_view, root, attachToRoot, bindingComponent);
    }
}
