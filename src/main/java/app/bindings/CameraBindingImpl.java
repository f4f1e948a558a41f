/*
 * Concrete binding for the camera layout: it finds each view once, hands the views to
 * CameraBinding and keeps a dirty flag that the data binding runtime polls. The public constructor
 * calls mapBindings to fill a 24-slot array from the view tree, and the private constructor casts
 * those slots into the superclass fields. The layout binds no expressions, so executeBindings only
 * clears the flag. invalidateAll, hasPendingBindings and executeBindings move that flag between
 * set and zero without touching any view.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.normeno.account.IdRes;

public class CameraBindingImpl extends CameraBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 23 of the bindings array. Slot 0 is left for the root,
     * which mapBindings finds by its binding tag rather than by id. Example: IdRes.btnFlash goes
     * to slot 8, and the private constructor passes bindings[8] as flashButton.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.viewFinder, 1);
        sViewsWithIds.put(IdRes.btnTakePicture, 2);
        sViewsWithIds.put(IdRes.btnGallery, 3);
        sViewsWithIds.put(IdRes.btnSwitchCamera, 4);
        sViewsWithIds.put(IdRes.topGuideline, 5);
        sViewsWithIds.put(IdRes.btnTimer, 6);
        sViewsWithIds.put(IdRes.btnGrid, 7);
        sViewsWithIds.put(IdRes.btnFlash, 8);
        sViewsWithIds.put(IdRes.btnHdr, 9);
        sViewsWithIds.put(IdRes.gridVertical1, 10);
        sViewsWithIds.put(IdRes.gridVertical2, 11);
        sViewsWithIds.put(IdRes.gridHorizontal1, 12);
        sViewsWithIds.put(IdRes.gridHorizontal2, 13);
        sViewsWithIds.put(IdRes.groupGridLines, 14);
        sViewsWithIds.put(IdRes.llTimerOptions, 15);
        sViewsWithIds.put(IdRes.btnTimerOff, 16);
        sViewsWithIds.put(IdRes.btnTimer3, 17);
        sViewsWithIds.put(IdRes.btnTimer10, 18);
        sViewsWithIds.put(IdRes.llFlashOptions, 19);
        sViewsWithIds.put(IdRes.btnFlashOff, 20);
        sViewsWithIds.put(IdRes.btnFlashAuto, 21);
        sViewsWithIds.put(IdRes.btnFlashOn, 22);
        sViewsWithIds.put(IdRes.tvCountDown, 23);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    public CameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count must exceed the highest slot in sViewsWithIds, 23 for the countdown
        // TextView; 24 gives one slot per view including the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[16]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (androidx.camera.view.PreviewView) bindings[1]
            );
        // Clearing the tag removes the binding marker from the root, so the view's tag is free for
        // normal use once lookup is done.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
