/*
 * Base binding for write_after_listening_fragment. A subclass fills counter, inputEditText and
 * givenSound through the protected constructor. The two static inflate methods build an instance
 * by passing that layout id to ViewDataBinding.inflateInternal. The three-argument inflate reads
 * the default binding component and forwards to the deprecated four-argument overload.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

/**
 * Holder for write_after_listening_fragment. givenSound is the SpeakerWaveBinding of the
 * included layout.
 */
public abstract class WriteAfterListeningFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView counter;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final SpeakerWaveBinding givenSound;

  /**
   * Assigned by position. Subclasses must pass givenSound, inputEditText, counter in that order.
   */
  protected WriteAfterListeningFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpeakerWaveBinding givenSound, EditText inputEditText, TextView counter) {
    // Fields are assigned only after super returns, and each exactly once because they are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.givenSound = givenSound;
    this.inputEditText = inputEditText;
    this.counter = counter;
  }

  @NonNull
  public static WriteAfterListeningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; it is forwarded unchanged.
    @Nullable DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // With a null root, LayoutInflater returns the view unattached whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, bindingComponent);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static WriteAfterListeningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The concrete class returned is the one the library maps to write_after_listening_fragment;
    // the type argument only fixes the declared type.
    return ViewDataBinding.<WriteAfterListeningFragmentBinding>inflateInternal(inflater, R.layout.write_after_listening_fragment, root, attachToRoot, bindingComponent);
  }
}
