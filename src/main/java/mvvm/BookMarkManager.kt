/*
 * Shares one bookmark channel across the process: postValue hands each BookMarkModel to a private
 * BookMarkObservable, which notifies every BookMarkObserver added through submitObserver until
 * removeObserver drops it.
 */
package mvvm

class BookMarkManager {

    fun postValue(bookMarkModel: BookMarkModel) {
        observable.postValue(bookMarkModel)
    }

    private var observable: BookMarkObservable =
        BookMarkObservable()

    fun removeObserver(bookmarkObserver: BookMarkObserver) {
        observable.deleteObserver(bookmarkObserver)
    }

    fun submitObserver(bookMarkObserver: BookMarkObserver) {
        observable.addObserver(bookMarkObserver)
    }

    companion object BookmarkManagerProvider {
        @Volatile
        private var instance: BookMarkManager? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second null check
         * inside the lock stops two racing threads from each creating one.
         */
        fun getSingletonInstance(): BookMarkManager {
            if (instance == null) {
                synchronized(BookMarkManager::class.java) {
                    if (instance == null) {
                        instance =
                            BookMarkManager()
                    }
                }
            }
            return instance!!
        }
    }
}
