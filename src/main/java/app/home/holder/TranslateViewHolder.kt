package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.translate.ui.TranslateItemViewBinding
import normeno.words.home.WordClickListener

/**
 * Home card with the two ways to translate: the translate screen and magic translate.
 */
class TranslateViewHolder(private val binding: TranslateItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onMainHomeViewRecyclerItemClick: WordClickListener) {
        binding.btnTranslate.setOnClickListener { onMainHomeViewRecyclerItemClick.openTranslate() }
        binding.magicTranslateBtn.setOnClickListener { onMainHomeViewRecyclerItemClick.openMagicTranslate() }
    }
}
