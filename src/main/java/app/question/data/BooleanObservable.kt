/*
 * Observable that stores the latest posted Boolean and pushes it to all registered observers.
 */
package app.question.data

import java.util.Observable

class BooleanObservable : Observable() {
    private var value: Boolean? = null

    fun postValue(value: Boolean) {
        this.value = value
        setChanged()
        notifyObservers(this.value)
    }
}
