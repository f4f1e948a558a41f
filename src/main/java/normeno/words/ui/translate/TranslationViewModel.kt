/*
 * Names the nested Provider class of an offline translation implementation, kept under @Keep.
 */
package normeno.words.ui.translate

import androidx.annotation.Keep

@Keep
const val PROVIDER_CLASS = "normeno.words.offline_translation.TranslationFeatureImpl\$Provider"
