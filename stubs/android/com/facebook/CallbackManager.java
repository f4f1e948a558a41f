package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's callback manager, which routes activity results to callbacks. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
