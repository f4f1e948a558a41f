// Stand-in for the Firebase KTX entry point (see the Firebase stand-ins beside it).
package com.google.firebase.ktx

object Firebase
