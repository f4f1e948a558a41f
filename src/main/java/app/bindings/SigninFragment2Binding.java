/*
 * Holds the views of a phone-and-password sign-in screen. These are a country spinner with a
 * country-code label, phone and password fields each paired with an error text, a password image
 * view, a skip text, a progress background and a success view, arranged by two ConstraintLayouts
 * and two guidelines. A subclass maps the inflated views and passes all eighteen to the
 * constructor, which stores each in a final field. The inflate methods obtain such a binding, and
 * the shorter one supplies the library's default binding component.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;

public abstract class SigninFragment2Binding extends ViewDataBinding {

    /**
     * A project widget, CustomSpinner, rather than a platform Spinner, so its own API is what
     * callers reach through this field.
     */
    public final com.normeno.account.ui.CustomSpinner countrySpinner;

    public final android.view.View dividerForPassword;

    public final androidx.constraintlayout.widget.Guideline guideline;

    public final androidx.constraintlayout.widget.Guideline guideline40;

    /**
     * mainLayout comes from slot 4 of the subclass's array and rootLayout from slot 0, the root of
     * the inflated tree, so they are distinct layout objects.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group, so setting its visibility changes every view it references at
     * once.
     */
    public final androidx.constraintlayout.widget.Group onSkipHideViews;

    public final android.widget.TextView onlyCountryCode;

    /**
     * AppCompatEditText rather than a plain EditText, which keeps AppCompat background tinting on
     * both inputs.
     */
    public final androidx.appcompat.widget.AppCompatEditText passwordEditText;

    public final android.widget.TextView passwordError;

    public final android.widget.ImageView passwordImageView;

    public final androidx.appcompat.widget.AppCompatEditText phoneNumberEditText;

    public final android.widget.TextView phoneNumberError;

    public final android.view.View progressBackgroundView;

    public final com.normeno.account.ui.NormenoSuccessView normenoSuccessView;

    public final android.widget.TextView skipPhone;

    public final android.widget.TextView subTitle2;

    public final android.widget.TextView title2;

    /**
     * The subclass must pass views in this exact parameter order; swapping two of the same type,
     * such as the two guidelines or the two edit texts, would compile yet bind the wrong view.
     */
    protected SigninFragment2Binding(Object bindingComponent, View root, int localFieldCount
            , com.normeno.account.ui.CustomSpinner countrySpinner
            , android.view.View dividerForPassword
            , androidx.constraintlayout.widget.Guideline guideline
            , androidx.constraintlayout.widget.Guideline guideline40
            , androidx.constraintlayout.widget.ConstraintLayout mainLayout
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.constraintlayout.widget.Group onSkipHideViews
            , android.widget.TextView onlyCountryCode
            , androidx.appcompat.widget.AppCompatEditText passwordEditText
            , android.widget.TextView passwordError
            , android.widget.ImageView passwordImageView
            , androidx.appcompat.widget.AppCompatEditText phoneNumberEditText
            , android.widget.TextView phoneNumberError
            , android.view.View progressBackgroundView
            , com.normeno.account.ui.NormenoSuccessView normenoSuccessView
            , android.widget.TextView skipPhone
            , android.widget.TextView subTitle2
            , android.widget.TextView title2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countrySpinner = countrySpinner;
        this.dividerForPassword = dividerForPassword;
        this.guideline = guideline;
        this.guideline40 = guideline40;
        this.mainLayout = mainLayout;
        this.rootLayout = rootLayout;
        this.onSkipHideViews = onSkipHideViews;
        this.onlyCountryCode = onlyCountryCode;
        this.passwordEditText = passwordEditText;
        this.passwordError = passwordError;
        this.passwordImageView = passwordImageView;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberError = phoneNumberError;
        this.progressBackgroundView = progressBackgroundView;
        this.normenoSuccessView = normenoSuccessView;
        this.skipPhone = skipPhone;
        this.subTitle2 = subTitle2;
        this.title2 = title2;
    }

    public static SigninFragment2Binding inflate(LayoutInflater inflater,
                                                 ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component and inflates the normeno_account_signin_fragment2 layout.
     */
    @Deprecated
    public static SigninFragment2Binding inflate(LayoutInflater inflater,
                                                 ViewGroup root,
                                                 boolean attachToRoot,
                                                 Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding typed as this class;
        // attachToRoot decides whether the new tree is added to root.
        return ViewDataBinding.<SigninFragment2Binding>inflateInternal(inflater, LayoutResources.normeno_account_signin_fragment2, root, attachToRoot, bindingComponent);
    }

}
