/*
 * Holds the views of a sign-in bottom sheet that pairs a password option with a let-us-know
 * option, each made of a title, a subtitle and a click area, with a divider between them. The
 * three-argument inflate uses the library's default binding component and calls the four-argument
 * form. That form inflates the sheet layout through inflateInternal and returns the binding.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;

public abstract class SigninBottomSheetBinding extends ViewDataBinding {

    /**
     * Typed as plain View, so the click areas and the divider accept any widget class the layout
     * declares there.
     */
    public final android.view.View clickLetUsKnow;

    public final android.view.View clickPassword;

    public final android.view.View divider;

    public final android.widget.TextView letUsKnowSubTitle;

    public final android.widget.TextView letUsKnowTitle;

    public final android.widget.TextView passwordSubTitle;

    public final android.widget.TextView passwordTitle;

    /**
     * Parameters come in alphabetical field order, and the subclass must pass its slots in that
     * same order, since several share a type and a swap would still compile.
     */
    protected SigninBottomSheetBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View clickLetUsKnow
            , android.view.View clickPassword
            , android.view.View divider
            , android.widget.TextView letUsKnowSubTitle
            , android.widget.TextView letUsKnowTitle
            , android.widget.TextView passwordSubTitle
            , android.widget.TextView passwordTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clickLetUsKnow = clickLetUsKnow;
        this.clickPassword = clickPassword;
        this.divider = divider;
        this.letUsKnowSubTitle = letUsKnowSubTitle;
        this.letUsKnowTitle = letUsKnowTitle;
        this.passwordSubTitle = passwordSubTitle;
        this.passwordTitle = passwordTitle;
    }

    public static SigninBottomSheetBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SigninBottomSheetBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root,
                                                   boolean attachToRoot,
                                                   Object bindingComponent) {
        return ViewDataBinding.<SigninBottomSheetBinding>inflateInternal(inflater, LayoutResources.signin_bottom_sheet, root, attachToRoot, bindingComponent);
    }

}
