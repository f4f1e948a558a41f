/*
 * Maps each of the account module's data-bound layouts to the constructor of its binding class,
 * keyed both by layout id and by the root tag that data binding writes into the layout. The static
 * block fills both tables through add before any lookup. getDataBinder checks that the view's tag
 * agrees with the requested layout before building, and getLayoutId answers the reverse question
 * from a tag.
 */
package com.normeno.account;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import app.bindings.CameraBindingImpl;
import app.bindings.ContactUsBindingImpl;
import app.bindings.FacebookSignupBindingImpl;
import app.bindings.FbLoginBindingImpl;
import app.bindings.FeedbackBindingImpl;
import app.bindings.GoogleLoginFragmentBindingImpl;
import app.bindings.PhotoPreviewBindingImpl;
import app.bindings.SigninBottomSheetBindingImpl;
import app.bindings.SigninFragment2BindingImpl;
import app.bindings.UploadImageBindingImpl;

/** The account module's binding mapper: which binding class each of its layouts gets. */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout id to binding constructor; a layout absent here makes getDataBinder return null.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new SparseArray<>();
    /**
     * Root tag to layout id, the reverse key that getLayoutId and the tag check use.
     */
    private static final Map<String, Integer> LAYOUTS_BY_TAG = new HashMap<>();

    private static void add(int layout, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        BINDERS.put(layout, binder);
        // The tag is layout/<name>_0, so the name passed in must equal the layout file name; for
        // fragment_fb_login this stores layout/fragment_fb_login_0.
        LAYOUTS_BY_TAG.put("layout/" + name + "_0", layout);
    }

    static {
        add(LayoutResources.normeno_account_fragment_camera, "normeno_account_fragment_camera", CameraBindingImpl::new);
        add(LayoutResources.normeno_account_fragment_contact_us, "normeno_account_fragment_contact_us", ContactUsBindingImpl::new);
        // Pairing is by this table alone; the binding class name need not echo the layout name.
        add(LayoutResources.normeno_account_fragment_enter_name, "normeno_account_fragment_enter_name", FacebookSignupBindingImpl::new);
        add(LayoutResources.fragment_fb_login, "fragment_fb_login", FbLoginBindingImpl::new);
        add(LayoutResources.normeno_account_feedback_fragment, "normeno_account_feedback_fragment", FeedbackBindingImpl::new);
        add(LayoutResources.normeno_account_google_login_fragment, "normeno_account_google_login_fragment", GoogleLoginFragmentBindingImpl::new);
        add(LayoutResources.normeno_account_photo_preview, "normeno_account_photo_preview", PhotoPreviewBindingImpl::new);
        add(LayoutResources.signin_bottom_sheet, "signin_bottom_sheet", SigninBottomSheetBindingImpl::new);
        add(LayoutResources.normeno_account_signin_fragment2, "normeno_account_signin_fragment2", SigninFragment2BindingImpl::new);
        add(LayoutResources.normeno_accoount_fragment_upload_image, "normeno_accoount_fragment_upload_image", UploadImageBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
        if (binder == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, a view tagged layout/signin_bottom_sheet_0 and asked for
        // LayoutResources.signin_bottom_sheet passes and gets a SigninBottomSheetBindingImpl; the
        // same view asked for fragment_fb_login fails here.
        if (!LAYOUTS_BY_TAG.containsKey(tag) || LAYOUTS_BY_TAG.get(tag) != layoutId) {
            throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
        }
        return binder.apply(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views get no binding from this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layout = tag == null ? null : LAYOUTS_BY_TAG.get(tag);
        // A null or unregistered tag gives 0.
        return layout == null ? 0 : layout;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // The base adapters mapper joins the lookup chain, so the framework consults it as well as
        // this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
