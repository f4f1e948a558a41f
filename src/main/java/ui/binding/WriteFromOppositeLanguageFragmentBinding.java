/*
 * Keeps three views of one inflated layout as public final fields: a custom given-sentence view,
 * an EditText for input and a title text. The short inflate supplies the default binding component
 * to the long one, which inflates by layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import normeno.learning.presentation.ui.components.GivenSentenceView;

public abstract class WriteFromOppositeLanguageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final GivenSentenceView givenSentenceView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView titleText;

  protected WriteFromOppositeLanguageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GivenSentenceView givenSentenceView, EditText inputEditText,
      TextView titleText) {
    // The parent constructor runs first, and then the three views are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.givenSentenceView = givenSentenceView;
    this.inputEditText = inputEditText;
    this.titleText = titleText;
  }

  @NonNull
  public static WriteFromOppositeLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WriteFromOppositeLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding comes from the library for this layout id and is cast to this type. The view is
    // attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<WriteFromOppositeLanguageFragmentBinding>inflateInternal(inflater, LayoutIds.write_from_opposite_language_fragment, root, attachToRoot, component);
  }
}
