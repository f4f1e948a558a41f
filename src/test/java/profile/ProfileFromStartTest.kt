package profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dao.LearningPreferences
import app.history.domain.LearningEvent
import app.leaderboard.LeaderBoardAdapter
import badges.list.OtherUsersProfileFragment
import com.normeno.account.AuthManager
import leaderboard.LearningServerUsers
import normeno.learning.data.local.LearningDatabase
import normeno.learning.presentation.ui.LoginActivity
import normeno.learning.presentation.ui.components.DailyTargetProgressBar
import normeno.words.DeviceTimeZone
import normeno.words.R
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LearningServer
import ui.binding.LeaderBoardFragmentBinding
import ui.binding.SeeAllBadgesItemBinding
import ui.binding.PickImageBottomSheetBinding
import ui.binding.ShareBadgeBinding
import ui.binding.UserProfileBinding
import java.io.File
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlin.concurrent.thread

/** The profile and leaderboard tabs as the program opens them: both ask for sign-in first, against the server on this machine. */
@RunWith(RobolectricTestRunner::class)
class ProfileFromStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LearningServer

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        RuntimeEnvironment.setQualifiers("en")
        server = LearningServer.shared()
        // A signed-out user: the tabs ask for sign-in.
        AuthManager.getInstance().logout()
    }

    private fun startMain(): AppMainActivity = MainShellStart.start()

    /** Taps the tab; the sign-in screen opens; the user signs in on the server and the screen answers OK. */
    private fun openTabSigningInAs(main: AppMainActivity, tab: Int, token: String) {
        main.findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == LoginActivity::class.java.name }
        AuthManager.getInstance().saveAuthenticationToken(token)
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, Intent())
    }

    private fun waitFor(condition: () -> Boolean) = MainShellStart.waitFor(condition)

    private fun pointsShown(root: View?): String? = root?.findViewById<TextView>(R.id.tvUsersCurrentXP)?.text?.toString()

    @Test
    fun profileTabSignsInAndShowsTheUsersPoints() {
        val (_, token) = LearningServerUsers.signIn(server, "profile-tab")
        LearningServerUsers.completeLesson(server, token, "ls1")
        LearningServerUsers.completeLesson(server, token, "ls3")
        LearningServerUsers.completeChapter(server, token, "ch1")
        // chapters finished yesterday and today: two days in a row (today is the same day for the profile's count, read
        // once the app has started: far from midnight)
        DeviceTimeZone.atLocalHour(12)
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        val events = LearningDatabase.create(app).learningEventDao()
        thread { listOf(today - 86_400, today).forEach { events.insertEvent(LearningEvent("CHAPTER_FINISH_EVENT", it, 1)) } }.join()
        val main = startMain()

        openTabSigningInAs(main, R.id.profile_nav, token)
        val profile = { main.supportFragmentManager.findFragmentByTag("UserProfileFragment")?.view }
        val daysInARow = { profile()?.let { DataBindingUtil.getBinding<UserProfileBinding>(it)?.statStubOne?.root as? DailyTargetProgressBar }?.progress }
        waitFor { pointsShown(profile()) == "25" && daysInARow() == 2 }
        assertEquals("25", pointsShown(profile()))
        assertEquals(2, daysInARow())
        // the account's progress on the server: the first episode's second chapter of three
        waitFor { profile()?.findViewById<TextView>(R.id.tvUsersCurrentLevel)?.text == "Level 2/3" }
        assertEquals("Level 2/3", profile()!!.findViewById<TextView>(R.id.tvUsersCurrentLevel).text.toString())
    }

    @Test
    fun leaderboardListsUsersInTheServersOrderAndOpensAnotherUsersProfile() {
        val (leaderId, leaderToken) = LearningServerUsers.signIn(server, "board-leader")
        listOf("ls1", "ls2", "ls3").forEach { LearningServerUsers.completeLesson(server, leaderToken, it) }
        val (followerId, followerToken) = LearningServerUsers.signIn(server, "board-follower")
        LearningServerUsers.completeLesson(server, followerToken, "ls2")
        val (ownId, ownToken) = LearningServerUsers.signIn(server, "board-viewer")
        LearningServerUsers.completeLesson(server, ownToken, "ls1")
        val main = startMain()

        openTabSigningInAs(main, R.id.leader_board_nav, ownToken)
        val list = { main.supportFragmentManager.findFragmentByTag("LeaderBoardV2")?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        val rows = { (list()?.adapter as? ConcatAdapter)?.adapters?.filterIsInstance<LeaderBoardAdapter>()?.firstOrNull()?.snapshot()?.items.orEmpty() }
        waitFor { rows().any { it.user?.id == followerId } }

        val shown = rows()
        val ids = shown.map { it.user?.id }
        assertTrue("$ids", ids.indexOf(leaderId) in 0 until ids.indexOf(followerId))
        assertEquals(shown.map { it.totalPoints }.sortedDescending(), shown.map { it.totalPoints })
        // The own-rank panel shows the viewer's rank once the server's first page is stored.
        val ownRank = { DataBindingUtil.getBinding<LeaderBoardFragmentBinding>(main.supportFragmentManager.findFragmentByTag("LeaderBoardV2")!!.requireView())!!.includedPanel.position.text.toString() }
        waitFor { ownRank() == "${ids.indexOf(ownId) + 1}" }
        assertEquals("${ids.indexOf(ownId) + 1}", ownRank())

        // Tapping the follower's row opens that user's profile with the points the server holds.
        val recycler = list()!!
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        // The load-state header comes first in the concatenated list (no row while nothing loads).
        val header = (recycler.adapter as ConcatAdapter).adapters.first().itemCount
        recycler.findViewHolderForAdapterPosition(header + ids.indexOf(followerId))!!.itemView.performClick()
        val other = { main.supportFragmentManager.findFragmentByTag("OthersProfile") as? OtherUsersProfileFragment }
        waitFor { pointsShown(other()?.view) == "10" }
        assertEquals("10", pointsShown(other()?.view))
        // The skill bars (each stat a share of the remote config's user_stat_max_progress) are bound through the last one.
        assertEquals("0", other()!!.requireView().findViewById<TextView>(R.id.tvGrammarMark).text.toString())
    }

    @Test
    fun profilesBadgeStripOpensAllBadgesAndABadgesDetails() {
        val (viewerId, token) = LearningServerUsers.signIn(server, "badges-viewer")
        val main = startMain()
        openTabSigningInAs(main, R.id.profile_nav, token)
        val profile = { main.supportFragmentManager.findFragmentByTag("UserProfileFragment")?.view }
        // The strip is bound again once the signed-in user's account has come in.
        waitFor { LearningPreferences.getInstance().userAccountData?.userId == viewerId }
        val settled = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settled }

        profile()!!.findViewById<View>(R.id.view_all_badges).performClick()
        val titles = {
            val list = main.supportFragmentManager.findFragmentByTag("seeAllBadges")?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 4000)
            (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        }
        waitFor { titles().isNotEmpty() }
        // The server's badges, none earned yet.
        assertEquals(listOf("First step", "Explorer"), titles())

        // A badge not earned offers its details: its card, with the badge's image from the server once loaded.
        val list = main.supportFragmentManager.findFragmentByTag("seeAllBadges")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        SeeAllBadgesItemBinding.bind(list.getChildAt(0)).detailsText.performClick()
        val card = { main.supportFragmentManager.findFragmentByTag("ShareBadge")?.view?.let { DataBindingUtil.getBinding<ShareBadgeBinding>(it) } }
        waitFor { card()?.flagImage?.drawable != null }
        assertEquals("First step", card()!!.statusText.text.toString())
        assertEquals(320, (card()!!.flagImage.drawable as BitmapDrawable).bitmap.width)
    }

    /** Signs [name] in on the profile tab; the picture's frame opens the picker, whose row [row] starts the activity of [action]. */
    private fun openPictureSource(name: String, row: Int, action: String): Pair<AppMainActivity, Intent> {
        val (userId, token) = LearningServerUsers.signIn(server, name)
        val main = startMain()
        openTabSigningInAs(main, R.id.profile_nav, token)
        // The account, and the profile tab's view that holds the picture's frame.
        val view = { main.supportFragmentManager.findFragmentByTag("UserProfileFragment")?.view }
        waitFor { LearningPreferences.getInstance().userAccountData?.userId == userId && view() != null }
        val profile = DataBindingUtil.getBinding<UserProfileBinding>(view()!!)!!

        profile.frameImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = DataBindingUtil.getBinding<PickImageBottomSheetBinding>(main.supportFragmentManager.findFragmentByTag("ImagePickerBottomSheet")!!.requireView())!!.imageList
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1000)
        assertEquals(listOf("Camera", "Gallery"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.subtitleText).text.toString() })
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main to generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.action == action }.intent
    }

    /** The picture the server holds as the account's, once uploaded, is cropped square to 640. */
    private fun assertUploadedSquare() {
        val image = { LearningPreferences.getInstance().userAccountData?.image.orEmpty() }
        waitFor { image().startsWith(server.learningBaseUrl()) }
        val uploaded = URL(image()).readBytes()
        assertEquals(640, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size).width)
    }

    @Test
    fun aPictureChosenFromTheGalleryBecomesTheProfilePictureOnTheServer() {
        // The picker's second row is the gallery, which opens the system photo picker.
        val (main, pick) = openPictureSource("picture-picker", 1, MediaStore.ACTION_PICK_IMAGES)

        // A 900x600 picture is chosen.
        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertUploadedSquare()
    }

    @Test
    fun aPictureTakenWithTheCameraBecomesTheProfilePictureOnTheServer() {
        // The camera may be used; the picker's first row opens the system camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (main, capture) = openPictureSource("picture-camera", 0, MediaStore.ACTION_IMAGE_CAPTURE)

        // The camera writes a 600x900 photo through the app's camera file provider and answers with no data.
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("normeno.words.CameraFileProvider", output.authority)
        app.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null)
        assertUploadedSquare()
    }
}
