package normeno.learning.worker

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import api.ApiClient
import app.dao.LearningPreferences
import com.normeno.account.AuthManager
import home.DictionaryAppStart.offMain
import leaderboard.LearningServerUsers
import normeno.words.DeviceTimeZone
import normeno.words.ui.MainShellStart
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.LearningServer
import java.time.Instant

/** The subscription renewal reminder: scheduled at the start for a premium user whose premium ends within 10 days, and only then. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionRenewalTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // the reminder's first run is today's 21:00 until it has passed: hours ahead, it waits for its run
        DeviceTimeZone.atLocalHour(12)
        val server = LearningServer.shared()
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl())
        LearningServerUsers.prepareApp(app)
        // a session the server doesn't know: the start's account refresh fails and the stored account stands
        AuthManager.getInstance().saveAuthenticationToken("token")
    }

    @After
    fun signOut() = AuthManager.getInstance().logout()

    private fun premiumFor(hours: Long) {
        LearningPreferences.getInstance().userAccountInformation =
            "{\"userId\":\"renewer\",\"premium\":true,\"premiumUntil\":\"${Instant.now().plusSeconds(hours * 3600)}\"}"
    }

    private fun reminders() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SUBS_RENEW_WORK_NAME").get().map { it.state }

    /** The notification's title, as the reminder carries it to its runs. */
    private fun reminderTitle() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SUBS_RENEW_WORK_NAME").get().single().id.let {
        offMain { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(it.toString())!!.input.getString("TITLE") }
    }

    @Test
    fun theStartSchedulesTheReminderWhenPremiumEndsInThreeDays() {
        premiumFor(3 * 24)
        MainShellStart.start()
        MainShellStart.waitFor { reminders().isNotEmpty() }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminders())
        // the days left, in the app language's digits
        assertTrue(reminderTitle()!!.matches(Regex("Your subscription ends in [2২] days")))
    }

    @Test
    fun theReminderWaitsUntilTenDaysAreLeft() {
        premiumFor(11 * 24 + 1)
        SubscriptionRenewalNotificationWorker.subscriptionRenewalNotification(app)
        assertEquals(emptyList<WorkInfo.State>(), reminders())

        premiumFor(10 * 24 + 23)
        SubscriptionRenewalNotificationWorker.subscriptionRenewalNotification(app)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminders())
    }
}
