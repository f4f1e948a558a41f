/*
 * Concrete binding for magic_translate_permission_layout that looks up twenty-one views and passes
 * them to MagicTranslatePermissionBinding. mapBindings walks the tree once and fills a 22-slot
 * array, with the root at 0 and the ids at 1 to 21. The private constructor casts each slot and
 * passes it by position to the superclass, then swaps the root's layout tag for the binding and
 * marks it dirty. The remaining overrides keep only a dirty flag because the layout declares no
 * variables.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import normeno.words.R;

/**
 * Binding of R.layout.magic_translate_permission_layout: the root carries the tag layout/magic_translate_permission_layout_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class MagicTranslatePermissionLayoutBinding extends MagicTranslatePermissionBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow no layout order but are fixed: each is the index cast in the
    // constructor, so this map and the super call must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.allow_button, 2);
    sViewsWithIds.put(R.id.footer_text, 3);
    sViewsWithIds.put(R.id.grant_button, 4);
    sViewsWithIds.put(R.id.later_button, 5);
    sViewsWithIds.put(R.id.learn_more_text, 6);
    sViewsWithIds.put(R.id.permission_message, 7);
    sViewsWithIds.put(R.id.permission_title, 8);
    sViewsWithIds.put(R.id.step_one_number, 9);
    sViewsWithIds.put(R.id.auto_translate_switch, 10);
    sViewsWithIds.put(R.id.step_two_number, 11);
    sViewsWithIds.put(R.id.step_three_number, 12);
    sViewsWithIds.put(R.id.step_four, 13);
    sViewsWithIds.put(R.id.separator, 14);
    sViewsWithIds.put(R.id.step_five, 15);
    sViewsWithIds.put(R.id.step_three_text, 16);
    sViewsWithIds.put(R.id.step_two_text, 17);
    sViewsWithIds.put(R.id.note_text, 18);
    sViewsWithIds.put(R.id.hint_text, 19);
    sViewsWithIds.put(R.id.illustration, 20);
    sViewsWithIds.put(R.id.step_one_text, 21);
  }
  private long mDirtyFlags = -1;

  public MagicTranslatePermissionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the highest slot, 21, plus one for the root; a smaller count leaves the casts below
    // reading past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private MagicTranslatePermissionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the views' types: slots 1 and 14 go in as plain Views, 10 as a SwitchMaterial,
    // 20 as a ShapeableImageView and the rest as TextViews, and any cast fails if the layout's
    // view has another type.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (SwitchMaterial) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (View) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (ShapeableImageView) bindings[20]
        , (TextView) bindings[21]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Follows clearing the root's layout tag, so the root then carries this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set under the same lock that hasPendingBindings reads and executeBindings clears, so a
      // value of 1 reports pending work until executeBindings runs.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
