/*
 * Shows one badge as an image next to its count. The view inflates its own layout as a child, and
 * setData fills it by loading the badge picture with Glide and writing a small "x" ahead of the
 * number.
 */
package ui.badge

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.DtoMapper
import com.bumptech.glide.Glide
import app.text.TextSpanBuilder
import normeno.learning.data.remote.dto.question.BadgesWithCount
import ui.binding.BadgeWithCountBinding

class BadgeView (context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs){

    private  val binding : BadgeWithCountBinding = BadgeWithCountBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SetTextI18n")
    fun setData(someBadgeWithCount: BadgesWithCount){
        Glide.with(context).load(DtoMapper.toSmallBadgeImage(someBadgeWithCount.badge?.image)).into(binding.img)

        val spannableString = SpannableStringBuilder("x")

        // The span from 0 to 1 covers only the single "x", so only that character gets the 12dp
        // size.
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),        // sets the text size to 12dp
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) // start and end index

         // Passes the sized "x" before the count text, so for a count of 3 the builder receives
         // "x" and then "3".
         TextSpanBuilder(context).addSpannable(spannableString).addText(someBadgeWithCount.count.toString()).into(binding.cross)
    }
}
