/*
 * Concrete binding for the dictionary search screen. mapBindings walks the inflated tree once,
 * putting the root in slot 0 and each id listed in sViewsWithIds in its slot. The private
 * constructor then casts slots 1 to 5 into the superclass fields. The layout has no variables or
 * observables, so setVariable and onFieldChange refuse everything and a binding pass only clears
 * the dirty flag.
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
import normeno.words.R;

/**
 * Binding of R.layout.fragment_dictionary: the root carries the tag layout/fragment_dictionary_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class DictionaryFragmentBindingImpl extends DictionaryFragmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This layout has no include tags, so mapBindings gets null and skips include handling.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_view, 1);
    sViewsWithIds.put(R.id.search_icon, 2);
    sViewsWithIds.put(R.id.search_word, 3);
    sViewsWithIds.put(R.id.loader, 4);
    sViewsWithIds.put(R.id.word_list, 5);
  }
  private long mDirtyFlags = -1;

  public DictionaryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root plus the five ids above. It must grow whenever an id is added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DictionaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (EditText) bindings[3]
        , (ProgressBar) bindings[4]
        , (RecyclerView) bindings[5]);
    ((LinearLayout) bindings[0]).setTag(null);
    // The line above clears the layout tag that mapBindings used to find the root; setRootTag then
    // stores this binding on the root so bind can find it later.
    setRootTag(root);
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
      // True from construction or invalidateAll until executeBindings resets the flag to 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
