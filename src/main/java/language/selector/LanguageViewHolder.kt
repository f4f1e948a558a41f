/*
 * Binds one Language to a row: title and subtitle text, a flag image loaded as a bitmap, and a
 * click that reports the language to the callback.
 */
package language.selector

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ui.binding.SelectLangRowBinding
import normeno.learning.data.remote.dto.multi_language.Language

class LanguageViewHolder(private val binding: SelectLangRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(langSelectConfirmCallback: LanguageSelectCallback, language: Language) {
        // The listener is set again on every bind, so a recycled row reports its current language.
        binding.root.setOnClickListener { langSelectConfirmCallback.onClick(language) }

        binding.codeText.text = language.title
        binding.nameText.text = language.subTitle

        Glide.with(binding.root.context)
            .asBitmap()
            .load(language.flagImageUrl)
            .into(binding.icon)
    }
}
