/*
 * Holds the views of the photo preview layout, namely an image preview, a title, a subtitle, a
 * retry text and an OK image, and offers inflate methods that build a binding for that layout. The
 * short inflate form supplies the default binding component and defers to the long form. The long
 * form inflates the layout resource through inflateInternal.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.LayoutResources;

public abstract class PhotoPreviewBinding extends ViewDataBinding {

    /**
     * Typed as the Material ShapeableImageView, so callers reach its shape API without a cast.
     */
    public final com.google.android.material.imageview.ShapeableImageView imagePreview;

    /**
     * okButton is an ImageView and retryButton a TextView, so code changing their content must use
     * image setters for the first and text setters for the second.
     */
    public final android.widget.ImageView okButton;

    public final android.widget.TextView retryButton;

    public final android.widget.TextView subTitle;

    public final android.widget.TextView title;

    protected PhotoPreviewBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.imageview.ShapeableImageView imagePreview
            , android.widget.ImageView okButton
            , android.widget.TextView retryButton
            , android.widget.TextView subTitle
            , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imagePreview = imagePreview;
        this.okButton = okButton;
        this.retryButton = retryButton;
        this.subTitle = subTitle;
        this.title = title;
    }

    public static PhotoPreviewBinding inflate(LayoutInflater inflater,
                                              ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoPreviewBinding inflate(LayoutInflater inflater,
                                              ViewGroup root,
                                              boolean attachToRoot,
                                              Object bindingComponent) {
        return ViewDataBinding.<PhotoPreviewBinding>inflateInternal(inflater, LayoutResources.normeno_account_photo_preview, root, attachToRoot, bindingComponent);
    }

}
