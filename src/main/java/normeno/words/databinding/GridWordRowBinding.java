/*
 * Holds a study card's root and two frames, plus nested bindings for the front and back layouts
 * included in it. bind looks each view up, binds the included roots through
 * GridWordFrontBinding.bind and GridWordBackBinding.bind, and builds the result with the private
 * five-argument constructor. The public constructor reuses that lookup: it runs bind on the root,
 * copies the result's fields into a new instance tied to the given component, and tags the root.
 * The data-binding overrides do nothing because the layout binds no variables.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for grid_word_row: a study card with its front (English word) and back (meaning) frames.
 * The adapters inflate it through bind; the data-binding mapper builds it from its public constructor.
 */
public class GridWordRowBinding extends ViewDataBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final GridWordFrontBinding bannerBinding;

  @NonNull
  public final FrameLayout frontFrame;

  @NonNull
  public final GridWordBackBinding headerBinding;

  /**
   * Only this constructor calls setRootTag, so only instances made here are stored on the root
   * view; bind and inflate return untagged instances.
   */
  public GridWordRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, bind(root));
    setRootTag(root);
  }

  private GridWordRowBinding(DataBindingComponent bindingComponent, GridWordRowBinding found) {
    super(bindingComponent, found.rootView, 0);
    this.rootView = found.rootView;
    this.backFrame = found.backFrame;
    this.bannerBinding = found.bannerBinding;
    this.frontFrame = found.frontFrame;
    this.headerBinding = found.headerBinding;
  }

  private GridWordRowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backFrame, @NonNull GridWordFrontBinding bannerBinding, @NonNull FrameLayout frontFrame, @NonNull GridWordBackBinding headerBinding) {
    // Passes a null binding component and no local fields, since nothing in this layout is
    // observed or bound.
    super((Object) null, rootView, 0);
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.bannerBinding = bannerBinding;
    this.frontFrame = frontFrame;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // False for every id, telling the caller this layout has no variable to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static GridWordRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridWordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(normeno.words.R.layout.grid_word_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridWordRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = normeno.words.R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      // The included front layout's root carries this id, and its children are bound by
      // GridWordFrontBinding.bind, which throws its own exception if englishText is missing there,
      // before frontFrame is even checked.
      id = normeno.words.R.id.bannerBinding;
      View bannerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (bannerBindingView == null) {
        break missingId;
      }
      GridWordFrontBinding bannerBinding = GridWordFrontBinding.bind(bannerBindingView);

      id = normeno.words.R.id.frontFrame;
      FrameLayout frontFrame = ViewBindings.findChildViewById(rootView, id);
      if (frontFrame == null) {
        break missingId;
      }

      // Likewise, a failure inside GridWordBackBinding.bind throws that class's message instead of
      // reaching the throw below.
      id = normeno.words.R.id.headerBinding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      GridWordBackBinding headerBinding = GridWordBackBinding.bind(headerBindingView);

      return new GridWordRowBinding((FrameLayout) rootView, backFrame, bannerBinding, frontFrame, headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
