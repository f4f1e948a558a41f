/*
 * Concrete binding for the episode-unlock layout, which declares no variables. The constructor
 * finds the root and the 17 id'd views through mapBindings and hands them to the parent in its
 * parameter order. It then links the error stub back to this binding and schedules a first rebind.
 * A rebind clears the single dirty flag, then forwards to the error view's binding if that stub
 * has already been inflated.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class EpisodeUnlockerBindingImpl extends EpisodeUnlockerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers index the array from mapBindings. Slot 0 is the root, which is why 18 slots are
   * requested for 17 ids.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.game_toolbar, 1);
    sViewsWithIds.put(ResourceIds.main_container, 2);
    sViewsWithIds.put(ResourceIds.stairs_image, 3);
    sViewsWithIds.put(ResourceIds.unlock_episode_text, 4);
    sViewsWithIds.put(ResourceIds.description, 5);
    sViewsWithIds.put(ResourceIds.barrier_bottom_of_description, 6);
    sViewsWithIds.put(ResourceIds.dart_image, 7);
    sViewsWithIds.put(ResourceIds.question_count, 8);
    sViewsWithIds.put(ResourceIds.question_text, 9);
    sViewsWithIds.put(ResourceIds.horizontal_divider, 10);
    sViewsWithIds.put(ResourceIds.requirement_text, 11);
    sViewsWithIds.put(ResourceIds.barrier_bottom, 12);
    sViewsWithIds.put(ResourceIds.guideline_start, 13);
    sViewsWithIds.put(ResourceIds.guideline_end, 14);
    sViewsWithIds.put(ResourceIds.error_stub, 15);
    sViewsWithIds.put(ResourceIds.button, 16);
    sViewsWithIds.put(ResourceIds.pulse_Indicator, 17);
  }

  public EpisodeUnlockerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private EpisodeUnlockerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments pick slots by number; for example, the first, barrierBottom, is slot 12 because
    // barrier_bottom maps to 12 above. The toolbar slot holds the included layout's root view. It
    // is bound with ToolbarWithBackBinding.bind, or left null when mapBindings found no view
    // there, and the stub in slot 15 is wrapped in a ViewStubProxy.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[12]
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
        , bindings[1] != null ? ToolbarWithBackBinding.bind((android.view.View) bindings[1]) : null
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.view.View) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView) bindings[17]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Must run before the stub inflates, since the proxy binds the inflated view using this
    // binding's component.
    this.errorStub.setContainingBinding(this);
    // Clears rootLayout's tag before setRootTag attaches this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One flag bit is enough because no variable can change; setting it marks a rebind as
        // pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the lock so a flag set on another thread is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag under the same lock invalidateAll uses, so an invalidation on another
      // thread lands either before this clear or after it, and is then kept.
      mDirtyFlags = 0;
    }
    // getBinding stays null until the error stub is inflated, so the nested rebind is skipped
    // before then.
    if (errorStub.getBinding() != null) {
      // Runs the stub binding's pending work now, in step with this rebind.
      executeBindingsOn(errorStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }
}
