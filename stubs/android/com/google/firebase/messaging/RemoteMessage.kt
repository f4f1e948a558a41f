// Stand-in for Firebase Cloud Messaging's message type: the app's messaging service only passes it on.
package com.google.firebase.messaging

class RemoteMessage
