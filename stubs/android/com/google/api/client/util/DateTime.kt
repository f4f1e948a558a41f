// Stand-in for the Google API client's DateTime (the client is not served): a time in epoch milliseconds.
package com.google.api.client.util

class DateTime(val value: Long)
