/*
 * Abstract data-binding base for the game screen layout, holding final references to its button,
 * description, toolbar binding, guideline, thumbs-up image and title. GameResultBindingImpl fills
 * them from its mapped view array.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GameScreenBinding extends ViewDataBinding {

    @NonNull
    public final TextView button;
    @NonNull
    public final TextView description;
    @NonNull
    public final ToolbarWithBackBinding toolbar;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView thumbsUp;

    /**
     * Parameter thumbUp is stored in thumbsUp. Arguments are positional, so the two leading
     * TextViews would swap if a caller reordered them.
     */
    protected GameScreenBinding(Object bindingComponent, View root, int localFieldCount, TextView button, TextView description, ToolbarWithBackBinding toolbar, Guideline guideline, ImageView thumbUp, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.description = description;
        this.toolbar = toolbar;
        this.guideline = guideline;
        this.thumbsUp = thumbUp;
        this.title = title;
    }
}
