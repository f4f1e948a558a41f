package extensions

import androidx.viewpager2.widget.ViewPager2

/** Calls [action] with the position of each page the pager selects. */
fun ViewPager2.onPageSelected(action: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            action(position)
        }
    })
}
