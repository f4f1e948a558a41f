package app.billing

import android.os.Looper
import app.dao.LearningPreferences
import app.datasource.LocalEpisodeDataSource
import app.datasource.LocalQuestionDataSource
import app.episode.CrystalViewModel
import app.episode.UserProfileViewModel
import app.payment.sheet.awaitOnMainLooper
import app.question.data.UserProfileRepositoryImpl
import app.remote.RemoteUserProfileDataSource
import com.normeno.account.AuthManager
import kotlinx.coroutines.runBlocking
import leaderboard.LearningServerUsers
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.presentation.uistates.CrystalInfoUIState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LearningServer

/**
 * Crystal refill dates: a profile refresh sends a free crystal spent offline, and the refill time the
 * server then starts reaches the crystal sheet; a spend stored past its refill time is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class CrystalRefillTest {
    private val app = RuntimeEnvironment.getApplication()
    private val hour = 3_600_000L
    private lateinit var server: LearningServer

    @Before
    fun setUp() {
        server = LearningServer.shared()
        LearningServerUsers.prepareApp(app)
    }

    @After
    fun signOut() = AuthManager.getInstance().logout()

    /** A new user signs in; the stored account holds one free crystal spent offline and the given refill time. */
    private fun signInWithOfflineSpend(identity: String, storedRefill: Long) {
        val (userId, token) = LearningServerUsers.signIn(server, identity)
        AuthManager.getInstance().saveAuthenticationToken(token)
        LearningPreferences.getInstance().userAccountInformation =
            "{\"_id\":\"$userId\",\"freeCrystal\":4,\"pendingFreeCrystal\":1,\"nextCrystalRefill\":$storedRefill}"
    }

    /** The profile tab's refresh, waited for until the account it stores has changed. */
    private fun refreshProfile(): UserAccountDataItem {
        val before = LearningPreferences.getInstance().userAccountInformation
        UserProfileViewModel(app).getUserAccountInformation()
        awaitOnMainLooper { LearningPreferences.getInstance().userAccountInformation != before }
        return LearningPreferences.getInstance().userAccountData!!
    }

    @Test
    fun theServersRefillTimeReachesTheCrystalSheet() {
        val start = System.currentTimeMillis()
        signInWithOfflineSpend("refill-ahead", start + hour)
        val account = refreshProfile()
        val end = System.currentTimeMillis()
        assertEquals(4, account.freeCrystal)
        // the server refills four hours after the spend reached it
        assertTrue(account.nextCrystalRefill in start + 4 * hour..end + 4 * hour)

        val crystals = CrystalViewModel(app)
        awaitOnMainLooper { crystals.crystalInfoUiState.value.crystalCount != 0 }
        assertEquals(CrystalInfoUIState(4, account.nextCrystalRefill, false, 4), crystals.crystalInfoUiState.value)
    }

    @Test
    fun aFreeCrystalSpentBeforeAPastRefillIsDropped() {
        signInWithOfflineSpend("refill-passed", System.currentTimeMillis() - 60_000)
        val account = refreshProfile()
        assertEquals(5, account.freeCrystal)
        // the server names no refill time while the crystals are full
        assertEquals(0L, account.nextCrystalRefill)
    }

    @Test
    fun aCrystalAddedSignedOutWithNoStoredProfileGivesNoAccount() {
        val repository = UserProfileRepositoryImpl(
            RemoteUserProfileDataSource(ApiClientProvider.getApiClient(), ""),
            null,
            LocalEpisodeDataSource(LearningDatabase.create(app)),
            LocalQuestionDataSource(LearningDatabase.create(app))
        )
        assertNull(runBlocking { repository.increaseCrystal() })
    }
}
