/*
 * Pairs a source query with its translation, which may be null.
 */
package translation

data class TranslatedModel(val sourceString: String, val translatedString: String?)
