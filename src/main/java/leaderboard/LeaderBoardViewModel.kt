/*
 * Holds the leaderboard screen state: a this/last switch as LiveData and one repository for each
 * of the four period ranges. All four repositories share one lazily created database. The
 * repositories are only built when getLeaderBoardRepo first asks for them.
 */
package leaderboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import normeno.learning.data.local.LearningDatabase

class LeaderBoardViewModel(application: Application) : AndroidViewModel(application){
    // 0 = this, 1 = last
    val mutableLiveThisOrLast = MutableLiveData(0)
    private val database by lazy { LearningDatabase.create(application) }
    private val thisWeekRepo by lazy {LeaderBoardRepository(database, LeaderBoardPeriod.THIS_WEEK.range)}
    private val thisMonthRepo by lazy {LeaderBoardRepository(database, LeaderBoardPeriod.THIS_MONTH.range)}
    private val lastWeekRepo by lazy {LeaderBoardRepository(database, LeaderBoardPeriod.LAST_WEEK.range)}
    private val lastMonthRepo by lazy {LeaderBoardRepository(database, LeaderBoardPeriod.LAST_MONTH.range)}
    /**
     * A 2×2 flag grid, all false at first, kept for callers to mark repositories as set up.
     */
    private var repoInitialized = Array(2){BooleanArray(2){false}}
    companion object

    fun toggleThisOrLast(){
        // LiveData.value must be read and set on the main thread.
        val thisOrLast = mutableLiveThisOrLast.value
        // Null counts as "not this", so it resets to 0. The value is set at once on the main
        // thread, so the next toggle reads it.
        if(thisOrLast == null || thisOrLast != 0){
            mutableLiveThisOrLast.value = 0
        }else{
            mutableLiveThisOrLast.value = 1
        }
    }

    // thisOrLast: 0 = this, 1 = last; weekOrMonth: 0 = week, 1 = month
    fun getLeaderBoardRepo(thisOrLast: Int, weekOrMonth: Int): LeaderBoardRepository {
        // Each pair maps to one cached repository. For example, (1, 0) gives the last-week repo.
        // Any value outside 0 and 1 throws.
        return when {
            thisOrLast == 0 && weekOrMonth == 0 -> {
                thisWeekRepo
            }
            thisOrLast == 0 && weekOrMonth == 1 -> {
                thisMonthRepo
            }
            thisOrLast == 1 && weekOrMonth == 0 -> {
                lastWeekRepo
            }
            thisOrLast == 1 && weekOrMonth == 1 -> {
                lastMonthRepo
            }
            else -> {
                throw IllegalStateException("invalid thisOrLast = $thisOrLast, weekOrMonth = $weekOrMonth")
            }
        }
    }

    /**
     * Returns the same array rather than a copy, so flags that callers set persist in the
     * ViewModel.
     */
    val isRepoInitialzed get() = repoInitialized

}
