package app.api.response

import okhttp3.ResponseBody

/** The reply to an action (a lesson completed, a word bundle's progress); ApiService hands it over unparsed. */
typealias ActionResponse = ResponseBody
