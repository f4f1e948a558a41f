/*
 * Drives CrystalStoreRepositoryImpl against the shared LearningServer stub and a fake billing
 * client. Before each test, signIn points ApiClient at the stub, signs in a new user, stores the
 * token and a non-premium account, and installs a static purchase listener. signOut removes that
 * listener and logs out after each test. A local order is completed with completeLocalPayment, run
 * under WaitRecorder so that its retry delays are recorded rather than slept. A Play purchase is
 * completed with completeGooglePayment; its outcome arrives on the listener, and PlayAnswers
 * records whether the purchase token was consumed or acknowledged.
 */
package app.question.data

import android.app.Activity
import api.ApiClient
import app.api.result.ApiError
import app.api.result.ApiResult
import app.api.result.Success
import app.dao.LearningPreferences
import app.remote.RemoteCrystalStoreDataSource
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.normeno.account.AuthManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.runBlocking
import leaderboard.LearningServerUsers
import network.ApiClientProvider
import normeno.learning.data.remote.dto.crystal_store.ProductId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LearningServer
import kotlin.coroutines.CoroutineContext

/** The purchase rules the store rests on: a pending order is polled at 0, 10 and 30 s; Play purchases are consumed (crystals) or acknowledged (subscriptions) only once the server accepts them. */
@RunWith(RobolectricTestRunner::class)
class PurchaseCompletionRulesTest {
    /**
     * The stub server is one shared instance, so orders and purchases marked paid in it persist
     * across tests.
     */
    private val server = LearningServer.shared()
    /**
     * Set in signIn and needed later by markPlayPurchasePaid to attach the purchase to this user.
     */
    private lateinit var userId: String
    /**
     * This is a getter, so every read goes back to the current LearningPreferences singleton.
     */
    private val preferences get() = LearningPreferences.getInstance()
    /**
     * The fake client handed to the repository; its `calls` list is what the tests assert on.
     */
    private val play = PlayAnswers()
    /**
     * Filled by the listener in delivery order. JUnit builds a new test instance for each method,
     * so the list starts empty and `results.single()` sees only this test's result.
     */
    private val results = mutableListOf<ApiResult<Any>>()

    @Before
    fun signIn() {
        // Points both the accounts API and the learning API at the stub before the test makes any
        // server call.
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        val app = RuntimeEnvironment.getApplication()
        // The nanoTime suffix gives each test its own account, so no earlier purchase or premium
        // flag applies.
        val (id, token) = LearningServerUsers.signIn(server, "buyer-" + System.nanoTime())
        userId = id
        LearningServerUsers.prepareApp(app)
        AuthManager.getInstance().saveAuthenticationToken(token)
        // The account starts with premium false, so a test can see it turn true after a completed
        // purchase.
        preferences.userAccountInformation = "{\"userId\":\"$id\",\"premium\":false}"
        // completeGooglePayment reports its outcome through this static listener rather than by a
        // return value.
        CrystalStoreRepositoryImpl.googlePlayProductPurchaseListener = object : CrystalStoreRepositoryImpl.ProductPurchaseListener {
            override fun onProductPurchase(result: ApiResult<Any>) { results.add(result) }
        }
    }

    @After
    fun signOut() {
        // The listener is static, so it is cleared here to stop it appending to this instance's
        // list after the test ends.
        CrystalStoreRepositoryImpl.googlePlayProductPurchaseListener = null
        AuthManager.getInstance().logout()
    }

    /**
     * Builds a new repository on each call, wired to the stub server, the preferences, the auth
     * manager and the fake billing client.
     */
    private fun repository() = CrystalStoreRepositoryImpl(
        RemoteCrystalStoreDataSource(ApiClientProvider.getApiClient()), preferences, AuthManager.getInstance(), null, play
    )

    @Test
    fun anUnpaidLocalOrderIsPolledAfter0_10And30SecondsThenRefused() {
        val repository = repository()
        // Creates the order on the server directly through the data source, without the
        // repository, so it starts unpaid.
        val order = runBlocking {
            RemoteCrystalStoreDataSource(ApiClientProvider.getApiClient())
                .buySubscriptionOrCrystals(AuthManager.getInstance().authenticationToken, ProductId("premium_1m"))!!.order!!.orderId!!
        }
        val clock = WaitRecorder()
        // The first check happens without a wait. The recorded waits are then 10,000 ms and 30,000
        // ms, after which the call returns an ApiError with the message "invalid-transaction".
        val unpaid = runBlocking(clock) { repository.completeLocalPayment(order) }
        assertEquals("invalid-transaction", (unpaid as ApiError).message)
        assertEquals(listOf(10_000L, 30_000L), clock.waits)
        // assertNotEquals(true) passes whether premium is false or the account data is null.
        assertNotEquals(true, preferences.userAccountData?.premium)

        // paid now: the next completion starts again without a wait and turns premium on
        server.markOrderPaid(order)
        // Cleared so that only the second completion's waits are compared.
        clock.waits.clear()
        assertTrue(runBlocking(clock) { repository.completeLocalPayment(order) } is Success)
        // No waits were recorded because the order is already paid at the first check, so there
        // are no retries.
        assertEquals(emptyList<Long>(), clock.waits)
        assertEquals(true, preferences.userAccountData?.premium)
    }

    @Test
    fun crystalsAreConsumedAndASubscriptionAcknowledgedOnlyOnceTheServerAcceptsThePurchase() {
        val repository = repository()
        // This token was never marked paid, so the error comes through the listener and Play is
        // asked for nothing.
        runBlocking { repository.completeGooglePayment("GPA.unpaid", "IN_APP", 50.0, "unpaid-token") }
        assertEquals("invalid-transaction", (results.single() as ApiError).message)
        assertEquals(emptyList<String>(), play.calls)

        // the test's own calls: Play reports the purchases paid
        server.markPlayPurchasePaid(userId, "crystals50", "GPA.crystals", "crystal-token")
        // An IN_APP purchase accepted by the server consumes its token and credits 50 pro
        // crystals, leaving premium unchanged.
        runBlocking { repository.completeGooglePayment("GPA.crystals", "IN_APP", 50.0, "crystal-token") }
        assertTrue(results.last() is Success)
        assertEquals(listOf("consume crystal-token"), play.calls)
        assertEquals(50, preferences.userAccountData!!.proCrystal)
        assertNotEquals(true, preferences.userAccountData?.premium)

        server.markPlayPurchasePaid(userId, "premium_access", "GPA.premium", "subscription-token")
        // A SUBSCRIPTION purchase is acknowledged rather than consumed. The calls list
        // accumulates, so the earlier consume stays first.
        runBlocking { repository.completeGooglePayment("GPA.premium", "SUBSCRIPTION", 100.0, "subscription-token") }
        assertTrue(results.last() is Success)
        assertEquals(listOf("consume crystal-token", "acknowledge subscription-token"), play.calls)
        assertEquals(true, preferences.userAccountData?.premium)
    }

    /** Runs the coroutine on the calling thread and records each wait instead of sleeping it. */
    @OptIn(InternalCoroutinesApi::class)
    private class WaitRecorder : CoroutineDispatcher(), Delay {
        /**
         * Each requested delay in milliseconds, in the order the coroutine asked for them.
         */
        val waits = mutableListOf<Long>()
        /**
         * Runs each block at once on the calling thread, so runBlocking stays on the test thread.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
        /**
         * Because the dispatcher also implements Delay, a delay() call made under it lands here;
         * resuming at once makes the retry waits take no real time.
         */
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
            waits.add(timeMillis)
            continuation.resumeWith(Result.success(Unit))
        }
    }

    /** Play's side of consume and acknowledge, as a connected client answers them (it records each call); nothing else is asked of it here. */
    private class PlayAnswers : BillingClient() {
        /**
         * Entries read "consume <token>" or "acknowledge <token>".
         */
        val calls = mutableListOf<String>()
        /**
         * Every consume and acknowledge request gets this OK result.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        /**
         * The listener is answered before consumeAsync returns, so the repository continues
         * without waiting on another thread.
         */
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            calls.add("consume " + params.purchaseToken)
            listener.onConsumeResponse(ok, params.purchaseToken)
        }
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            calls.add("acknowledge " + params.purchaseToken)
            listener.onAcknowledgePurchaseResponse(ok)
        }
        /**
         * Reports a connected, ready client at all times; startConnection and endConnection do
         * nothing.
         */
        override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
        override fun isReady() = true
        override fun endConnection() {}
        /**
         * Every other member throws, so any unexpected billing call fails the test.
         */
        override fun isFeatureSupported(feature: String): BillingResult = throw UnsupportedOperationException()
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = throw UnsupportedOperationException()
        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = throw UnsupportedOperationException()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = throw UnsupportedOperationException()
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = throw UnsupportedOperationException()
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = throw UnsupportedOperationException()
        override fun startConnection(listener: BillingClientStateListener) {}
    }
}
