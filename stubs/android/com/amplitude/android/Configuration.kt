// Stand-in for the Amplitude Android SDK configuration (the Amplitude service can't be reached).
package com.amplitude.android

import android.content.Context

class Configuration(val apiKey: String, val context: Context)
