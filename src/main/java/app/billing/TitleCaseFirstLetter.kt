/*
 * Upper-cases the first character of a string with titlecase() and leaves an empty string
 * unchanged.
 */
package app.billing

object TitleCaseFirstLetter : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        return if (it.isNotEmpty()) {
            it[0].titlecase() + it.substring(1)
        } else it
    }
}
