/*
 * Exposes the progress bar of the Google login fragment layout and supplies the inflate entry
 * points that build a binding for it. The three-argument inflate fills in the library's default
 * binding component and forwards to the four-argument form. That form inflates the layout resource
 * through ViewDataBinding.inflateInternal and returns the concrete binding.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;

public abstract class GoogleLoginFragmentBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from whatever view the subclass passes, and never reassigned.
     */
    public final ProgressBar progressBar;

    protected GoogleLoginFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    public static GoogleLoginFragmentBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component and inflates the normeno_account_google_login_fragment
     * layout.
     */
    @Deprecated
    public static GoogleLoginFragmentBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root,
                                                     boolean attachToRoot,
                                                     Object bindingComponent) {
        return ViewDataBinding.<GoogleLoginFragmentBinding>inflateInternal(inflater, LayoutResources.normeno_account_google_login_fragment, root, attachToRoot, bindingComponent);
    }

}
