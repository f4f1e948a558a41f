/*
 * Abstract data-binding holder for the cloud-and-plane layout, keeping final references to two
 * cloud images, a MotionLayout, a ScenarioView, a plane container and the title and subtitle
 * texts. Callers get an instance through inflate. It inflates the layout resource and lets the
 * data binding library build the concrete subclass, whose constructor supplies the views found in
 * the inflated tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import normeno.learning.presentation.ui.components.infinite_clouds.ScenarioView;

import app.resources.LayoutIds;

public abstract class CustomViewCloudAndPlaneBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView cloudLeft;
    @NonNull
    public final AppCompatImageView cloudRight;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final ScenarioView scenarioView;
    @NonNull
    public final LinearLayout planeContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;


    /**
     * Arguments are positional and come in a different order from the field declarations, so a
     * subclass must pass them exactly in this order. Otherwise the two TextViews, subtitle and
     * title, would be swapped without any error.
     */
    protected CustomViewCloudAndPlaneBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView cloudLeft, AppCompatImageView cloudRight, MotionLayout motionLayout, LinearLayout planeContainer, TextView subtitleText, TextView titleText, ScenarioView scenarioView) {
        super(bindingComponent, root, localFieldCount);
        this.cloudLeft = cloudLeft;
        this.cloudRight = cloudRight;
        this.motionLayout = motionLayout;
        this.planeContainer = planeContainer;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.scenarioView = scenarioView;
    }


    public static CustomViewCloudAndPlaneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component, which is whatever was set
        // through DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomViewCloudAndPlaneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.custom_view_cloud_and_plane, root, attachToRoot, bindingComponent);
    }
}
