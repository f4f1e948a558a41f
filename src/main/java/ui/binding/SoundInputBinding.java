/*
 * Binds a sound-input layout onto WriteAfterListeningFragmentBinding. mapBindings fills a
 * five-slot array: slot 0 holds the ScrollView root, slot 1 an inner ConstraintLayout, and slots 2
 * to 4 the ids in the table. The constructor turns slot 2 into a SpeakerWaveBinding and passes it
 * with the edit text and title to the superclass, then keeps the two outer layouts itself. The
 * dirty flag only tracks requested rebinds.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class SoundInputBinding extends WriteAfterListeningFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    /**
     * Slots 0 and 1 have no entry in sViewsWithIds. The constructor reads the scroll root from
     * slot 0 and the inner layout from slot 1, and keeps both here.
     */
    private final ScrollView scrollView;
    private final ConstraintLayout contentLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.given_sound, 2);
        sViewsWithIds.put(ResourceIds.title, 3);
        sViewsWithIds.put(ResourceIds.input_edit_text, 4);
    }

    public SoundInputBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings
                (bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SoundInputBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The given_sound view is wrapped in a SpeakerWaveBinding only when slot 2 holds a view;
        // otherwise the superclass gets null. Slot 4 (input_edit_text) is passed before slot 3
        // (title).
        super(bindingComponent, view, 0,
                objects[2] != null ? SpeakerWaveBinding.bind((View) objects[2]) : null,
                (EditText) objects[4],
                (TextView) objects[3]);
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) objects[1];
        // Both outer layouts have their tags cleared before setRootTag attaches this binding to
        // the root.
        this.contentLayout.setTag(null);
        this.setRootTag(view);
        // Schedules the first pass; hasPendingBindings stays true until it runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending, and executeBindings resets it to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
