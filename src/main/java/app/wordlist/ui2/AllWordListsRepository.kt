/*
 * Keeps one shared in-memory copy of all word lists and their counts, which it loads from WordDao
 * on a single background thread and announces through a LiveData load state. A load starts with
 * loadWordListsAndCount, which posts LOADING and queues the query. The query stores its result in
 * tupleArrayList and then posts SUCCESS, so observers read tupleArrayList when SUCCESS arrives. On
 * construction the repository registers a bookmark observer, and every bookmark notification
 * starts a fresh load.
 */
package app.wordlist.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.model.WordDao
import app.db.model.WordListCount
import mvvm.BookMarkManager
import mvvm.BookMarkModel
import mvvm.BookMarkObserver
import mvvm.LoadState
import java.util.Observable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AllWordListsRepository private constructor(private var wordDao: WordDao) {
	/**
	 * A single thread runs queued loads one after another in submission order, so the last load
	 * submitted is the one whose list remains.
	 */
	private var  executor: ExecutorService = Executors.newSingleThreadExecutor()
	/**
	 * Written on the executor thread and read on the main thread after SUCCESS. It is swapped for
	 * a new list, not changed in place.
	 */
	var tupleArrayList: List<WordListCount> = arrayListOf()
		private set
	private var liveStateData: MutableLiveData<LoadState> = MutableLiveData(LoadState.NORMAL)
	val liveState: LiveData<LoadState>
		get() = liveStateData
	private val bookmarkObserver = object : BookMarkObserver() {
		override fun update(observable: Observable?, arg: Any?) {
			// A null argument or an argument of another type makes this cast throw.
			val bookmarkModel: BookMarkModel = arg as BookMarkModel
			StringBuilder().apply {
				append("0 selectAllWordListsAndCount WordListsRepo => bookmarkModel = ")
				append(bookmarkModel)
				append(", reset wordListsAndCount!")
			}
			loadWordListsAndCount()
		}
	}

	fun loadWordListsAndCount(){
		// postValue coalesces. If the query finishes before the main thread dispatches LOADING,
		// observers may see only SUCCESS.
		liveStateData.postValue(LoadState.LOADING)
		executor.submit(Runnable { loadWordListsAndCountInBackground() } )
	}

	private fun loadWordListsAndCountInBackground() {
		var selectAllWordListsAndCount: List<WordListCount> =
			wordDao.selectAllWordListsAndCount()
		StringBuilder().apply {
			append("1 selectAllWordListsAndCount = ")
			append(selectAllWordListsAndCount)
		}
		// Set before SUCCESS is posted, so an observer reacting to SUCCESS already finds the new
		// list.
		this.tupleArrayList = selectAllWordListsAndCount
		liveStateData.postValue(LoadState.SUCCESS)
	}


	companion object Provider {
		private var instance: AllWordListsRepository? = null

		/**
		 * The check is repeated inside the lock so two racing callers build only one instance.
		 * Only the first call's wordDao is used, and later arguments are ignored.
		 */
		fun getInstance(wordDao: WordDao): AllWordListsRepository {
			if (instance == null) {
				synchronized(AllWordListsRepository::class.java) {
					if (instance == null) {
						instance = AllWordListsRepository(wordDao)
					}
				}
			}
			return instance!!
		}
	}
	/**
	 * Kotlin runs initializers in declaration order, so bookmarkObserver already exists when it is
	 * registered here.
	 */
	init {
		BookMarkManager.BookmarkManagerProvider.getSingletonInstance().submitObserver(bookmarkObserver)
	}
}
