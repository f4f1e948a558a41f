package leaderboard

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics.RemoteEventLogger
import app.dao.LearningPreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.normeno.account.AuthManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.server.LearningServer

/** Signs users in on the learning server on this machine; their lessons earn them points. */
object LearningServerUsers {
    private val http = OkHttpClient()

    private fun post(url: String, form: FormBody, token: String? = null): JsonObject {
        val request = Request.Builder().url(url).post(form)
        if (token != null) request.header("Authorization", "JWT $token")
        return http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Signs in with a social identity; returns the app's user id and token. */
    fun signIn(server: LearningServer, identity: String): Pair<String, String> {
        val social = post(server.accountsBaseUrl() + "users/v1/social/login/",
            FormBody.Builder().add("token", identity).add("social_media", "google").build())
        val session = post(server.learningBaseUrl() + "account/authenticate",
            FormBody.Builder().add("access_token", social["access_token"].asString).build())
        return session["user"].asJsonObject["_id"].asString to session["auth"].asJsonObject["token"].asString
    }

    /** What the program's start sets up before a learning screen opens: the account module, the learning settings, WorkManager. */
    fun prepareApp(app: Application) {
        AuthManager.getInstance().initializeAccountKitInApplication { app }
        LearningPreferences.init(app)
        RemoteEventLogger.getInstance(app).initRemoteEventLogger(app, true)
        try {
            WorkManager.getInstance(app)
        } catch (notYet: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
    }

    fun completeLesson(server: LearningServer, token: String, lessonId: String) {
        post(server.learningBaseUrl() + "lessons/$lessonId/complete", FormBody.Builder().build(), token)
    }

    fun completeChapter(server: LearningServer, token: String, chapterId: String) {
        post(server.learningBaseUrl() + "chapters/$chapterId/complete", FormBody.Builder().build(), token)
    }
}
