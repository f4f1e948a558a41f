/*
 * Concrete LessonsFragmentBinding for a lesson-explanation screen: a ConstraintLayout root with an
 * included toolbar, a crystal counter, a scrollable title and explanation, a WebView, action
 * buttons, a loader and an error ViewStub. The public constructor maps fourteen views with ids,
 * plus the root, into a fifteen-slot array. The private constructor turns the slots into the
 * superclass's typed fields, wrapping the stub and binding the toolbar include. A binding pass
 * clears the dirty flag and then flushes the error stub's own binding once the stub has been
 * inflated.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.resources.ResourceIds;

public class LessonExplanationBinding extends LessonsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.lesson_toolbar, 1);
        sViewsWithIds.put(ResourceIds.toolbar_group, 2);
        sViewsWithIds.put(ResourceIds.crystal_view, 3);
        sViewsWithIds.put(ResourceIds.diamondIcon, 4);
        sViewsWithIds.put(ResourceIds.crystal_count, 5);
        sViewsWithIds.put(ResourceIds.error_stub, 6);
        sViewsWithIds.put(ResourceIds.scrollView, 7);
        sViewsWithIds.put(ResourceIds.title, 8);
        sViewsWithIds.put(ResourceIds.explanation, 9);
        sViewsWithIds.put(ResourceIds.webview, 10);
        sViewsWithIds.put(ResourceIds.lessonBtnView, 11);
        sViewsWithIds.put(ResourceIds.understandBtn, 12);
        sViewsWithIds.put(ResourceIds.remindMeLater, 13);
        // Fourteen ids fill slots 1 to 14; with the root in slot 0, the array needs 15 slots.
        sViewsWithIds.put(ResourceIds.loader, 14);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 keeps the binding pending until the first executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public LessonExplanationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, sViewsWithIds));

    }

    private LessonExplanationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 5
        // (crystal_count) comes first and slot 1 (lesson_toolbar) seventh. The stub is wrapped in
        // a ViewStubProxy so its later-inflated layout can get a binding. The toolbar is bound
        // with ToolbarWithBackBinding only when its view was found; otherwise null is passed.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[5],
                (View) bindings[3],
                (ImageView) bindings[4],
                new ViewStubProxy((ViewStub) bindings[6]),
                (LinearLayout) bindings[9],
                (ConstraintLayout) bindings[11],
                bindings[1] != null ? ToolbarWithBackBinding.bind((View) bindings[1]) : null,
                (ProgressBar) bindings[14],
                (TextView) bindings[13],
                (ScrollView) bindings[7],
                (TextView) bindings[8],
                (Group) bindings[2],
                (TextView) bindings[12],
                (WebView) bindings[10]
        );

        // Links the stub proxy to this binding before the stub can inflate, since the proxy uses
        // the containing binding when it creates the stub's binding.
        container.setContainingBinding(this);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the error stub is inflated and its layout has a binding;
        // from then on, each pass here also runs that binding's pending work immediately.
        if (this.container.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.container.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
