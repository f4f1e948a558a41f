/*
 * Receives the Language of a tapped row from LanguageViewHolder.
 */
package language.selector

import normeno.learning.data.remote.dto.multi_language.Language

interface LanguageSelectCallback {
    fun onClick(language: Language)
}
