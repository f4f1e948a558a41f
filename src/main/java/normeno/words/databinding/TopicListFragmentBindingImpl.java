/*
 * Builds the concrete binding for fragment_topic_list. It maps the inflated tree into seven slots:
 * the root, the included toolbar binding, and five views (a search area, its icon and text field,
 * a progress bar and a RecyclerView). The slots are passed to TopicListFragmentBinding's
 * constructor in a fixed order. After construction, a single dirty flag drives rebinding. Each
 * rebind clears the flag and runs the toolbar binding's pending work, because the toolbar is
 * registered as a contained binding.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Binding of R.layout.fragment_topic_list: the root carries the tag layout/fragment_topic_list_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class TopicListFragmentBindingImpl extends TopicListFragmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 is the root, 1 is the included toolbar binding, and 2 to 6 are the ids below;
    // the same 7 goes to mapBindings.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"common_toolbar_v2"}, new int[] {1}, new int[] {R.layout.common_toolbar_v2});
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot whose cast in the private constructor gives that view its type, for
    // example slot 4 to EditText.
    sViewsWithIds.put(R.id.search_view, 2);
    sViewsWithIds.put(R.id.search_icon, 3);
    sViewsWithIds.put(R.id.search_word, 4);
    sViewsWithIds.put(R.id.loader, 5);
    sViewsWithIds.put(R.id.word_list, 6);
  }
  /**
   * Starts at -1, all bits set, so the binding is dirty at once; it is reset to 1L by
   * invalidateAll and to 0 by executeBindings.
   */
  private long mDirtyFlags = -1;

  public TopicListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TopicListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view in the layout whose type does not match its slot's cast fails here with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (ToolbarBinding) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[3]
        , (EditText) bindings[4]
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[6]);
    // Without this, the toolbar binding would not be tied to this binding, and executeBindingsOn
    // below would not be what drives it.
    setContainedBinding(this.commonToolbar);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view, so a later bind on the same view returns it instead of
    // mapping the tree again.
    setRootTag(root);
    // Placed after the fields and root tag are set, because the rebind it schedules reads
    // commonToolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked only when the own flag is clear, and outside the lock, so the toolbar's state is
    // read without holding this binding's monitor.
    return commonToolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so any id returns false and the value is dropped.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (the local field count passed up is 0), so no change ever asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The toolbar's pending bindings run inside this pass, after the own flag is cleared.
    executeBindingsOn(commonToolbar);
  }
}
