/*
 * Function object that upper-cases a string with String.uppercase(), which uses the invariant root
 * locale.
 */
package normeno.words.ui

object UpperCaseFunction : (String) -> String {
    override fun invoke(value: String): String {
        return value.uppercase()
    }
}
