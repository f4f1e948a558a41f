package app.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class SpringPageTransformer : ViewPager2.PageTransformer {
    // Shifts the page that has settled into place and lets a spring pull it back.
    override fun transformPage(page: View, position: Float) {
        // Exact match, so only a fully settled page is shifted, again each time it settles.
        if(position==0f)
        {
            page.x = 50f
            val springAnimation = SpringAnimation(page, DynamicAnimation.X, 0f)
            springAnimation.spring.apply {
                setDampingRatio(0.5f)
                setStiffness(200f)
            }
            springAnimation.start()
        }
    }
}
