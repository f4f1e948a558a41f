/*
 * Declares the typed view references of the crystal store layout and the static entry points that
 * inflate it. The constructor only stores references that a concrete subclass passes in. Both
 * inflate overloads end in inflateInternal with the fragment_crystal_store layout id, which builds
 * and returns the concrete binding; the three-argument form supplies DataBindingUtil's default
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class CrystalStoreBinding extends ViewDataBinding {

    /**
     * A ViewStubProxy, not a view: its content exists only after the stub is inflated, so its
     * binding is only available after that.
     */
    public final ViewStubProxy errorStub;

    /**
     * headerItem and footerItem are bindings of included layouts, so their child views are reached
     * through these objects.
     */
    public final CrystalItemBinding footerItem;

    public final CrystalItemBinding headerItem;

    public final NestedScrollView scrollView;

    public final FrameLayout contentFrame;

    public final CircularProgressIndicator loadingIndicator;

    public final RecyclerView crystalList;

    public final RecyclerView productList;

    public final CrystalToolbarBinding storeItem;

    /**
     * Parameter order differs from field order, with headerItem before footerItem, so subclasses
     * must pass arguments in this order.
     */
    protected CrystalStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewStubProxy errorStub, CrystalItemBinding headerItem, CrystalItemBinding footerItem,
            NestedScrollView scrollView, FrameLayout contentFrame,
            CircularProgressIndicator loadingIndicator, RecyclerView crystalList,
            RecyclerView productList, CrystalToolbarBinding storeItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorStub = errorStub;
        this.headerItem = headerItem;
        this.footerItem = footerItem;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
        this.loadingIndicator = loadingIndicator;
        this.crystalList = crystalList;
        this.productList = productList;
        this.storeItem = storeItem;
    }

    @NonNull
    public static CrystalStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CrystalStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The parent and attach flag pass straight through, so attaching follows attachToParent.
        return ViewDataBinding.<CrystalStoreBinding>inflateInternal(inflater, LayoutIds.fragment_crystal_store, parent, attachToParent, component);
    }
}
