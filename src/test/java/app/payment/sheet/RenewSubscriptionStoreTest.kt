package app.payment.sheet

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.dao.LearningPreferences
import app.dictionary.AppPreferences
import app.episode.CrystalStoreViewModel
import app.resources.ResourceIds
import app.resources.StringResources
import com.normeno.account.AuthManager
import learning.invitefriends.InviteFriendsFragment
import leaderboard.LearningServerUsers
import normeno.learning.presentation.ui.components.QuestionPlayErrorView
import normeno.words.ui.AppMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.SslPaymentProvider
import stubs.server.LearningServer
import ui.binding.CrystalItemBinding
import ui.binding.SubscriptionPlansBinding
import java.time.Duration

/**
 * The subscription renewal notification's action opens the store over the main screen with the
 * server's plans; a signed-in free user buys premium through the local gateway, which answers
 * unpaid: the payment page shows the failure and premium stays off until the page's retry is paid.
 * A store whose products the server refuses shows its error screen. The server's offers earn
 * crystals: a rewarded video, an invited friend.
 */
@RunWith(RobolectricTestRunner::class)
class RenewSubscriptionStoreTest {
    private val server = LearningServer.shared()
    private val application = RuntimeEnvironment.getApplication()

    @After
    fun unpaid() { SslPaymentProvider.standInPaid = false }

    /** The main screen as the renewal notification's tap starts it, signed in with the token; its store on top. */
    private fun openStoreFromRenewal(token: String): AppMainActivity {
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        AuthManager.getInstance().saveAuthenticationToken(token)
        AppPreferences.setBoolean("onboard_key", true)
        val intent = Intent(application, AppMainActivity::class.java).setAction("renew_subscription")
        val main = Robolectric.buildActivity(AppMainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun renewalOpensTheStoreWhereAnUnpaidPurchaseLeavesPremiumOffUntilItsRetryIsPaid() {
        val (userId, token) = LearningServerUsers.signIn(server, "renewing-user")
        val preferences = LearningPreferences.getInstance()
        preferences.userAccountInformation = "{\"userId\":\"$userId\",\"premium\":false}"

        val main = openStoreFromRenewal(token)
        val store = main.supportFragmentManager.findFragmentByTag("CrystalStoreFragment") as CrystalStoreFragment
        val plans = store.requireView().findViewById<RecyclerView>(normeno.words.R.id.rvMonthlyPlans)
        awaitOnMainLooper { (plans.adapter?.itemCount ?: 0) > 1 }

        val buyRow = plans.adapter!!.itemCount - 1
        awaitOnMainLooper { plans.findViewHolderForAdapterPosition(buyRow) != null }
        // the server's six-month plan at 500 instead of 600, and the first plan's months on the buy button,
        // in Bangla digits (the app's language until one is chosen)
        val sixMonths = SubscriptionPlansBinding.bind(plans.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(listOf("৬ months", "BDT ৬০০", "BDT ৫০০", "১৬% off"),
            listOf(sixMonths.monthlyLabel, sixMonths.crossedPrice, sixMonths.price, sixMonths.discountedPercentage).map { it.text.toString() })
        val buyButton = plans.findViewHolderForAdapterPosition(buyRow)!!.itemView.findViewById<TextView>(ResourceIds.btnBuySubscription)
        assertEquals("Buy premium for ১ month", buyButton.text.toString())
        buyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val methodSheet = store.childFragmentManager.findFragmentByTag("PaymentMethodSheet") as PaymentMethodSheet
        methodSheet.requireView().findViewById<TextView>(ResourceIds.btnContinue).performClick()

        awaitOnMainLooper { store.childFragmentManager.fragments.any { it is PaymentStatusFragment } }
        val status = store.childFragmentManager.fragments.first { it is PaymentStatusFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the failed page reads its verdict alone: no "Processing payment", no empty receipt rows
        val page = status.requireView()
        assertEquals(listOf("Payment Failed", application.getString(StringResources.try_again_or_contact_us),
            application.getString(StringResources.try_again)), shownTexts(page))
        assertNotEquals(true, preferences.userAccountData?.premium)

        // "Try again", the gateway paying now: the plan chosen is ordered again and, once paid, turns premium on
        SslPaymentProvider.standInPaid = true
        val button = page.findViewById<TextView>(ResourceIds.backButton)
        button.performClick()
        val viewModel = ViewModelProvider(store)[CrystalStoreViewModel::class.java]
        awaitOnMainLooper { viewModel.getOrderId() != null }
        server.markOrderPaid(viewModel.getOrderId()!!)
        awaitOnMainLooper { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); "Payment Successful" in shownTexts(page) }
        assertTrue(preferences.userAccountData?.premium == true)
        // and stays complete: its receipt and "Go back", no further completion behind "Processing payment"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val receipt = shownTexts(page)
        assertTrue(receipt.toString(), receipt.containsAll(listOf("Payment Successful", "Premium until", application.getString(StringResources.go_back))))
        assertTrue(receipt.toString(), "Processing payment" !in receipt)
        // "Go back" leaves the page for the store
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.childFragmentManager.fragments.none { it is PaymentStatusFragment })
    }

    /** The texts a user sees on [view], laid out on a phone's screen. */
    private fun shownTexts(view: View): List<String> {
        val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        view.rootView.run { measure(spec(1080), spec(1920)); layout(0, 0, 1080, 1920) }
        return view.allViews.filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()
    }

    @Test
    fun aStoreWhoseProductsTheServerRefusesShowsTheErrorScreen() {
        val main = openStoreFromRenewal("a-token-the-server-never-gave")
        val store = main.supportFragmentManager.findFragmentByTag("CrystalStoreFragment")!!.requireView() as ViewGroup
        awaitOnMainLooper { store.allViews.any { it is QuestionPlayErrorView } }
        val errorView = store.allViews.single { it is QuestionPlayErrorView } as QuestionPlayErrorView
        // the refusal comes back as a response, not as an HttpException, so ApiHelper calls it an error other than sign-in
        assertEquals("Something went wrong", errorView.binding.messageText.text.toString())
    }

    @Test
    fun theStoresVideoOfferEarnsItsCrystalsAndItsInvitationOfferOpensTheInvitation() {
        val (userId, token) = LearningServerUsers.signIn(server, "offer-taker")
        // 3 of the server's 5 crystals spent offline: 2 left
        val preferences = LearningPreferences.getInstance()
        preferences.userAccountInformation =
            "{\"_id\":\"$userId\",\"freeCrystal\":2,\"pendingFreeCrystal\":3,\"nextCrystalRefill\":${System.currentTimeMillis() + 3_600_000},\"premium\":false}"

        val main = openStoreFromRenewal(token)
        val store = main.supportFragmentManager.findFragmentByTag("CrystalStoreFragment")!!.requireView()
        // the server offers 2 crystals a video and 10 a friend
        val video = CrystalItemBinding.bind(store.findViewById(ResourceIds.layoutRewardVideo))
        awaitOnMainLooper { video.root.visibility == View.VISIBLE }
        assertEquals(application.getString(StringResources.watch_video_get_crystal_sub_title, 2), video.subtitleText.text.toString())
        // between them the server's crystal pack for sale
        val packs = store.findViewById<RecyclerView>(ResourceIds.rvGetCrystals)
        awaitOnMainLooper { packs.childCount > 0 }
        assertEquals("50 crystals", CrystalItemBinding.bind(packs.getChildAt(0)).titleText.text.toString())
        video.actionButton.performClick()
        awaitOnMainLooper { preferences.userAccountData?.freeCrystal == 2 + 2 }

        CrystalItemBinding.bind(store.findViewById(ResourceIds.layoutReferFriend)).actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(android.R.id.content) is InviteFriendsFragment)
    }
}
