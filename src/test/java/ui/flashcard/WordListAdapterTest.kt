/*
 * Submits a list holding a single AdView, builds and binds the row for position 0, and checks that
 * the row's ad_container holds that same banner as its first child.
 */
package ui.flashcard

import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import normeno.words.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The study word grid, where banners can stand between the word cards. */
@RunWith(RobolectricTestRunner::class)
class WordListAdapterTest {

    @Test
    fun aBannerInTheListIsShownInItsRow() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = object : WordListAdapter() {
            override fun shuffle() {}
        }
        val banner = AdView(context)
        adapter.submitList(listOf(banner))
        // The view type is read for position 0, so the holder gets the layout the adapter picks
        // for a banner.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // === compares identity, so the check passes only when the banner object itself was placed
        // in the row.
        assertTrue(holder.itemView.findViewById<ViewGroup>(R.id.ad_container)?.getChildAt(0) === banner)
    }
}
