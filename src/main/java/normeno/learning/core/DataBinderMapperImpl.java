/*
 * Keeps two static tables filled once at class load: layout id to binding constructor, and the
 * layout's root tag, of the form "layout/<name>_0", to layout id. getDataBinder looks up the
 * constructor, checks that the view's tag maps back to the same layout, and builds the binding;
 * getLayoutId serves the reverse lookup from a tag. Layouts it does not know yield null or 0.
 */
package normeno.learning.core;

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

import app.resources2.ResourceLayouts;
import app.translate.ui.LearningTranslateItemBindingImpl;
import app.translate.ui.TranslateItemViewBindingImpl;

/**
 * The mapper that normeno.words' and normeno.learning's mappers both collect: it binds the two
 * translate card layouts that neither of them lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new SparseArray<>();
    private static final Map<String, Integer> LAYOUTS_BY_TAG = new HashMap<>();

    /**
     * Registers both directions at once so the two tables always agree; for example, adding
     * translate_item_view maps the tag "layout/translate_item_view_0" back to its layout id.
     */
    private static void add(int layout, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        BINDERS.put(layout, binder);
        LAYOUTS_BY_TAG.put("layout/" + name + "_0", layout);
    }

    static {
        add(ResourceLayouts.learning_translate_item_view, "learning_translate_item_view", LearningTranslateItemBindingImpl::new);
        add(ResourceLayouts.translate_item_view, "translate_item_view", TranslateItemViewBindingImpl::new);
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
        Integer tagged = LAYOUTS_BY_TAG.get(tag);
        // A tag naming a different layout means the view was inflated from another file, so
        // binding it with this constructor is refused rather than risking a mismatched binding.
        if (tagged == null || tagged != layoutId) {
            throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
        }
        return binder.apply(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layout = tag == null ? null : LAYOUTS_BY_TAG.get(tag);
        return layout == null ? 0 : layout;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
