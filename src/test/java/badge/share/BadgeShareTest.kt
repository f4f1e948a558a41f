/*
 * This test runs BadgeShareViewModel.createShareableBadgeAsync on a laid-out TextView and checks
 * the result. The result must be a URI under the badge file provider whose last segment names a
 * JPEG in the app's external Pictures directory. The value arrives asynchronously, so the test
 * polls it while draining the main looper.
 */
package badge.share

import android.net.Uri
import android.os.Environment
import java.io.File
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing an earned badge: the badge card is saved as an image and handed out through the badge file provider. */
@RunWith(RobolectricTestRunner::class)
class BadgeShareTest {
    @Test
    fun badgeCardIsSharedAsAnImageThroughTheFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        // The card is measured and laid out at 200 by 120 px, so it has a size to draw into the
        // image.
        val card = TextView(app).apply { text = "Early bird" }
        card.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        card.layout(0, 0, 200, 120)

        val shared = BadgeShareViewModel(app).createShareableBadgeAsync("b1", card)
        val end = System.currentTimeMillis() + 10_000
        // Uri.EMPTY is the value while the image is not ready yet. The loop gives up after 10 s,
        // and the checks then fail on whatever value is present.
        while (shared.value == Uri.EMPTY && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val uri = shared.value!!
        assertEquals("normeno.words.BadgeImageFileProvider", uri.authority)
        // The expected file name is the FILE_BADGE_ID_ prefix, then the badge id b1, then .jpg.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FILE_BADGE_ID_b1.jpg")
        assertEquals(file.name, uri.lastPathSegment)
        val head = file.inputStream().use { it.readNBytes(2) }
        // A JPEG starts with FF D8.
        assertEquals(listOf(0xFF, 0xD8), head.map { it.toInt() and 0xFF })
    }
}
