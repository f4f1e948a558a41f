/*
 * Keeps the latest bookmark and pushes it to observers; setChanged must come before
 * notifyObservers, or nothing is delivered.
 */
package mvvm

import java.util.Observable

class BookMarkObservable : Observable() {
    private var value: BookMarkModel? = null

    fun postValue(bookMarkModel: BookMarkModel) {
        this.value = bookMarkModel
        setChanged()
        notifyObservers(this.value)
    }
}
