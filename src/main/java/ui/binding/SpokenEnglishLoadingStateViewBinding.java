/*
 * Abstract holder for the button, container, progress bar and message text of the
 * spoken_english_loading_state_view layout, with static inflate methods that build it. Subclasses
 * supply the four views through the constructor, and inflate returns whichever binding data
 * binding creates for that layout, typed as this class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.button.MaterialButton;

public abstract class SpokenEnglishLoadingStateViewBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;

    protected SpokenEnglishLoadingStateViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton button, ConstraintLayout container, ProgressBar progressBar
            , TextView messageText) {
        // The view references are final, so each is fixed once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @NonNull
    public static SpokenEnglishLoadingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpokenEnglishLoadingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the binding created for this layout extends this class;
        // otherwise it throws ClassCastException.
        return (SpokenEnglishLoadingStateViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.spoken_english_loading_state_view, root, attachToRoot, component);
    }
}
