/*
 * Binds one reading-material article row: the title text, the readable date text, a Glide-loaded
 * thumbnail, and a "new" badge. A tap starts reading the article by id once the dictionary
 * database exists; otherwise it opens the dictionary download. The database check runs when the
 * tap happens, not at bind time, so a download finished after binding takes effect without a
 * rebind.
 */
package app.home.cards

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.dao.LearningPreferences
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringResources
import com.bumptech.glide.Glide
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle
import ui.binding.ReadingMaterialsItemBinding
import ui.callback.StudyHomeListener

class ReadingMaterialViewHolder(private val binding: ReadingMaterialsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object

    private fun handleItemClick(
        onClickListener: StudyHomeListener,
        data: ReadingMaterialArticle,
        view: View
    ) {
        // A null preferences instance falls to the download branch, the same as a false flag.
        if (LearningPreferences.getInstance()?.isDictionaryDatabaseCreated == true) {
            onClickListener.onStartReading(data.id)
        } else {
            onClickListener.onOpenDictionaryDataDownload()
        }

    }

    fun onBind(
        data: ReadingMaterialArticle, onItemClickListener: StudyHomeListener
    ) {
        binding.detailText.text = data.title
        binding.titleText.text = data.createdAtUserReadableVersion
        // Glide.with on the view ties the request to that view's lifecycle. into() on the same
        // ImageView cancels its earlier request, so a recycled row does not receive an older
        // image.
        Glide.with(binding.root).load(data.imageUrl).into(binding.thumbnail)
        binding.root.setOnClickListener { view ->
            handleItemClick(onItemClickListener, data, view)
        }

        // isNew is nullable; both null and false hide the badge container.
        if (data.isNew == true) {
            binding.container.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE

            binding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.learning_color_new))
            binding.subtitleText.setText(StringResources.learning_new)
            val drawable = ResourcesCompat.getDrawable(
                itemView.resources,
                DrawableIds.rectangle_background_premium_or_coming_soon,
                null
            )
            binding.container.background = drawable

            // Setting the activated state lets a state-aware background draw its activated look.
            binding.container.isActivated = true
        } else {
            binding.container.visibility = View.GONE
        }

    }
}
