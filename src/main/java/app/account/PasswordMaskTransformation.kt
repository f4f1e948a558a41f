/*
 * Replaces a password field's text with a sequence of the same length that returns a bullet at
 * every index.
 */
package app.account

import android.text.method.PasswordTransformationMethod
import android.view.View

/** Masks a password field with a dot for each character. */
class PasswordMaskTransformation : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence = Masked(source)

    private class Masked(private val source: CharSequence) : CharSequence {
        override val length: Int get() = source.length
        override fun get(index: Int): Char = '\u2022'
        // Sub-sequences stay masked, so any range read from the text is bullets as well.
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = Masked(source.subSequence(startIndex, endIndex))
    }
}
