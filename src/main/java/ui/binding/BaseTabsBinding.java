/*
 * Holds the views of a tabbed layout: a nested binding for an included toolbar layout, a
 * TabLayout, a ViewPager2 and two texts, all set once by the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabsBinding extends ViewDataBinding {

    /**
     * A binding object rather than a view, so the toolbar's own views are reached through its
     * fields.
     */
    @NonNull
    public final LearningCommonToolbarBinding includedToolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Argument order differs from field order; the first three go to ViewDataBinding.
     */
    protected BaseTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, LearningCommonToolbarBinding includedToolbar, ViewPager2 viewPager, TabLayout tabLayout,
            TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.includedToolbar = includedToolbar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
