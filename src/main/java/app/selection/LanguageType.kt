/*
 * Language choice, with NOT_SELECT for when no language has been picked.
 */
package app.selection

enum class LanguageType {
    ENGLISH,
    ARABIC,
    NOT_SELECT
}
