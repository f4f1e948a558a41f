/*
 * Typed holder for a content layout's views: a frame, an icon, a content column and three texts. A
 * subclass passes the views it has located to the constructor, and the fields then stay fixed for
 * the binding's life.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionText;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The first three arguments go unchanged to ViewDataBinding; the six views follow in an order
     * that differs from the field declarations.
     */
    protected BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer, TextView actionText, ImageView iconImage,
            LinearLayout contentLayout, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
