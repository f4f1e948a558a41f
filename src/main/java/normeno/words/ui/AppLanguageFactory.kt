/*
 * Factory function that builds a new LanguageCheck each time it is invoked.
 */
package normeno.words.ui

object AppLanguageFactory : () -> LanguageCheck {
    override fun invoke(): LanguageCheck {
        return LanguageCheck()
    }
}
