package app.question.data

import normeno.learning.data.remote.dto.multi_language.Language

/**
 * What MultiLanguageObservable posts when the user picks another course language.
 * The message posted through [MultiLanguageObservable] when the user picks another learning
 * language: the language chosen.
 */
data class LanguageMessage(val language: Language)
