/*
 * Spinner that reports the opening and closing of its dropdown to an optional listener.
 * performClick sets the opened flag and notifies the listener. When the window later regains focus
 * while the flag is set, the dropdown is taken as closed, the flag is cleared and the close
 * callback fires.
 */
package com.normeno.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

@SuppressLint("AppCompatCustomView")
public class CustomSpinner extends Spinner {

    private SpinnerEventsListener eventsListener;

    private boolean opened = false;

    public boolean hasBeenOpened() {
        return opened;
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag check keeps ordinary focus changes from firing onSpinnerClosed; only regaining
        // focus after an open counts as a close.
        if (hasBeenOpened() && hasFocus) {
            performClosedEvent();
        }
    }

    @Override
    public boolean performClick() {
        // register that the Spinner was opened so we have a status
        // indicator for the activity(which may lose focus for some other
        // reasons)
        try {
            opened = true;
            if (eventsListener != null) {
                eventsListener.onSpinnerOpened();
            }
            return super.performClick();
        }catch (Exception e){
            e.getLocalizedMessage();
            return false;
        }

    }

    /**
     * It can also be called directly, and it fires onSpinnerClosed even if the spinner was never
     * opened.
     */
    public void performClosedEvent() {
        opened = false;
        if (eventsListener != null) {
            eventsListener.onSpinnerClosed();
        }
    }

    /**
     * Only one listener is held: a new call replaces the old one, and null stops the events.
     */
    public void setSpinnerEventsListener(
            SpinnerEventsListener onSpinnerEventsListener) {
        eventsListener = onSpinnerEventsListener;
    }

    public interface SpinnerEventsListener {

        void onSpinnerOpened();

        void onSpinnerClosed();

    }
}
