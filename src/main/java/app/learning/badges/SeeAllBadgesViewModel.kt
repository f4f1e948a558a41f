/*
 * Loads every badge from the API on an IO coroutine after start, attaches per-badge counts from a
 * per-user cache, and publishes the result as LiveData. start must run first, because the userId
 * it stores picks the cache entry and decides the filter. Badges without a count are dropped
 * unless userId is the logged-in account's id, and the rest are sorted by count, highest first.
 */
package app.learning.badges

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.result.ApiHelper
import app.api.result.ApiResult
import app.api.result.Idle
import app.badge.BadgesUiModel
import app.dao.LearningPreferences
import badges.list.BadgeListController
import com.normeno.account.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiClientProvider
import normeno.learning.data.remote.dto.question.Badge
import normeno.learning.data.remote.dto.question.BadgesWithCount
import java.util.TreeMap
import kotlin.streams.toList

class SeeAllBadgesViewModel(application: Application) :
        AndroidViewModel(application) {

    /**
     * Starts as Idle so observers have a state before the request ends; later values arrive
     * through postValue from the background coroutine.
     */
    private val apiResult = MutableLiveData<ApiResult<List<BadgesUiModel>>>(Idle())

    private val countComparator: Comparator<BadgesUiModel> by lazy {
        // A null count compares as 0, so counts 5, null, 2 sort as 5, 2, null; ties keep API order
        // because the stream sort is stable.
        Comparator { o1, o2 ->
            val o1Count = o1?.count ?: 0
            val o2Count = o2?.count ?: 0

            if (o1Count > o2Count) {
                -1
            } else {
                if (o1Count == o2Count) {
                    0
                } else {
                    1
                }
            }
        }
    }


    private var userId = ""

    private suspend fun getData() {
        val someData = remoteData()

        apiResult.postValue(someData)
    }

    private suspend fun remoteData(): ApiResult<List<BadgesUiModel>> {

        // Counts are read before the network call, so they reflect the cache at that moment.
        val idToCount = mapOfBadgeIdToCount()

        val authenticationToken = AuthManager.getInstance().authenticationToken
        val badgesResponse = ApiHelper
                .handleApiWithConversion({ ApiClientProvider.apiClient.listOfAllBadges(authenticationToken) },
                        { list: List<Badge> ->
                            list.stream()
                                    .map {
                                        BadgesUiModel(it, idToCount[it.id])
                                    }
                                    .filter {
                                        // The logged-in user's own view keeps every badge, even
                                        // those with a null count; any other user sees only badges
                                        // with a cached count.
                                        userId == LearningPreferences.instance?.userAccountData?.userId || (it.count != null)
                                    }
                                    .sorted(countComparator)
                                    .toList()
                        }
                )

        return badgesResponse
    }

    fun mapOfBadgeIdToCount(): TreeMap<String, Int> {
        val map = TreeMap<String, Int>()
        // With no cache entry for userId the map stays empty, so every badge gets a null count; a
        // repeated badge id keeps the last count.
        BadgeListController.lruCachedBadges.get(userId)?.let {
            try {
                it.stream()
                        ?.forEach { countBadge: BadgesWithCount ->
                            countBadge.badge?.apply {
                                map[this.id] = countBadge.count
                            }
                        }
            } catch (e : Exception) {
                e.printStackTrace()
                // Repeats the stream's work as a plain loop; entries already written are
                // overwritten with the same values.
                for (countBadge : BadgesWithCount in it) {
                    countBadge.badge?.apply {
                        map[this.id] = countBadge.count
                    }
                }
            }
        }

        return map
    }


    fun getLiveApiResult(): LiveData<ApiResult<List<BadgesUiModel>>> = apiResult

    fun start(userId : String) {
        this.userId = userId
        // Each call launches a new load and overwrites userId, so overlapping calls may post
        // results in either order.
        viewModelScope.launch(Dispatchers.IO) {
            getData()
        }
    }

    companion object
}
