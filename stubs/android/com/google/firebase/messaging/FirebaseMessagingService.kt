// Stand-in for Firebase Cloud Messaging's service (no Firebase backend here): no message or token
// ever arrives, so the two callbacks a subclass overrides are never called by the stand-in.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
