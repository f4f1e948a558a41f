/*
 * Marks itself changed before notifying, otherwise notifyObservers would skip every observer.
 */
package app.question.data

import java.util.Observable

class GameCacheObservable : Observable() {
    fun postValue() {
        setChanged()
        notifyObservers()
    }
}
