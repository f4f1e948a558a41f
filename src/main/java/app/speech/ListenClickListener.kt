/*
 * Callback for a listen tap, with text and optional secondary text.
 */
package app.speech

interface ListenClickListener {
    fun onClickToListen(text: String?, secondaryText: String? = null)
}
