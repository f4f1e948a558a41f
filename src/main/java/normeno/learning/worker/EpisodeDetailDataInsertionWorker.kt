package normeno.learning.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datasource.LocalEpisodeDataSource
import app.remote.RemoteEpisodeDataSource
import network.ApiClientProvider
import normeno.learning.data.local.LearningDatabase

/**
 * Fills a newly created learning database with the episode list, fetched from the learning API.
 * No list (offline, or a failed request) leaves the tables empty and asks WorkManager to retry.
 */
class EpisodeDetailDataInsertionWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val episodes = RemoteEpisodeDataSource(ApiClientProvider.getApiClient()).fetchEpisodeList()
            ?: return Result.retry()
        LocalEpisodeDataSource(LearningDatabase.create(applicationContext)).saveEpisodeList(episodes)
        return Result.success()
    }
}
