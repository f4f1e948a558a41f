/*
 * Signs a free user in through the real ApiClient against the shared stub learning server (a
 * social login, then an authenticate call with its access token), saves the token and an account
 * JSON with premium false, and builds a CrystalStoreViewModel by hand. Its repositories use that
 * API client, the preferences, AuthManager, SslPaymentProvider and data sources over a fresh
 * LearningDatabase. The test loads the store's products, then buys the first monthly plan twice.
 * The first time the gateway answers unpaid and the purchase ends Paused. The second time
 * SslPaymentProvider.standInPaid is true, the purchase ends Playing, and premium is on once the
 * server marks the order paid and completeLocalPayment finishes. awaitOnMainLooper drives the main
 * looper between steps.
 */
package app.payment.sheet

import android.app.Application
import android.os.Looper
import api.ApiClient
import app.analytics.RemoteEventLogger
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.episode.CrystalStoreViewModel
import app.answer.domain.PlaybackState
import app.question.data.CrystalStoreRepositoryImpl
import app.question.data.UserProfileRepositoryImpl
import app.remote.RemoteCrystalStoreDataSource
import app.remote.RemoteUserProfileDataSource
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normeno.account.AuthManager
import com.normeno.account.model.DataModel
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.AuthenticateResponse
import normeno.learning.presentation.uistates.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.SslPaymentProvider
import stubs.server.LearningServer

/**
 * A signed-in free user buys premium in the store with the local payment gateway: while the gateway
 * answers unpaid the purchase fails and premium stays off; once the gateway and the server report
 * the order paid, completing it turns premium on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrystalStorePurchaseTest {

    @After
    fun tearDown() {
        // standInPaid is static, so it is reset for whatever test runs next.
        SslPaymentProvider.standInPaid = false
    }

    @Test
    fun premiumStaysOffUntilTheOrderIsPaid() {
        val server = LearningServer.shared()
        // The base URLs point at the stub server before any API client is obtained.
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        val application = RuntimeEnvironment.getApplication()
        LearningPreferences.init(application)
        RemoteEventLogger.getInstance().initRemoteEventLogger(application, true)
        val authManager = AuthManager.getInstance()
        authManager.initializeAccountKitInApplication { application }
        val api = ApiClient.getAPIService("1")
        // The social-login body is parsed into a DataModel, whose access_token is what the
        // authenticate call below sends.
        val social = api.requestSocialLogin<JsonObject>("store-buyer", AuthManager.SocialMedia.GOOGLE, "key", true).execute().body()
        val dataModel = Gson().fromJson(social, DataModel::class.java)
        val session = api.establishUserSession<JsonObject>(
            "https://api.app.example/api/account/authenticate", dataModel.access_token
        ).execute().body()
        val signedIn = Gson().fromJson(session, AuthenticateResponse::class.java)
        authManager.saveAuthenticationToken(signedIn.auth.token)
        val preferences = LearningPreferences.getInstance()
        // userAccountData, read in the asserts, is parsed from this JSON, so premium starts false.
        preferences.userAccountInformation = "{\"userId\":\"${signedIn.user.id}\",\"premium\":false}"

        val database = LearningDatabase.create(application)
        val viewModel = CrystalStoreViewModel(
            CrystalStoreRepositoryImpl(
                RemoteCrystalStoreDataSource(ApiClientProvider.getApiClient()), preferences, authManager,
                SslPaymentProvider(application), null
            ),
            UserProfileRepositoryImpl(
                RemoteUserProfileDataSource(ApiClientProvider.getApiClient(), authManager.authenticationToken),
                preferences, LocalEpisodeDataSource(database), LocalQuestionDataSource(database)
            )
        )

        viewModel.getCrystalStoreProducts()
        // The monthly list is read only after the loader completes; first() throws if the server
        // offered no monthly plan.
        awaitOnMainLooper { viewModel.crystalStoreUIState.value.loader == Loader.Completed }
        val plan = viewModel.crystalStoreUIState.value.monthlySubscriptionList.first()

        viewModel.buySubscriptionOrCrystals(plan.id, plan.androidProduct, "SUBSCRIPTION", "LOCAL_PAY")
        // Waits until the purchase leaves Idle, then asserts which state it reached.
        awaitOnMainLooper { viewModel.crystalStoreUIState.value.purchaseState != PlaybackState.Idle }
        assertEquals(PlaybackState.Paused, viewModel.crystalStoreUIState.value.purchaseState)
        // assertNotEquals(true) accepts both false and a missing account.
        assertNotEquals(true, preferences.userAccountData?.premium)

        SslPaymentProvider.standInPaid = true
        viewModel.buySubscriptionOrCrystals(plan.id, plan.androidProduct, "SUBSCRIPTION", "LOCAL_PAY")
        awaitOnMainLooper { viewModel.crystalStoreUIState.value.purchaseState != PlaybackState.Idle }
        assertEquals(PlaybackState.Playing, viewModel.crystalStoreUIState.value.purchaseState)
        // The server must hold this order as paid before completeLocalPayment runs, so that
        // completion finds it paid.
        server.markOrderPaid(viewModel.getOrderId()!!)
        viewModel.completeLocalPayment()
        // The completion reports through paymentStatusUIState, not the store's state.
        awaitOnMainLooper { viewModel.paymentStatusUIState.value.loader == Loader.Completed }
        assertTrue(preferences.userAccountData?.premium == true)
    }
}
