package app.question.data

import java.util.Observable

/**
 * Passes each LanguageMessage to observers and keeps the latest one in lastMessage.
 */
class MultiLanguageObservable : Observable() {

    private var lastMessage: LanguageMessage? = null

    fun postValue(mlm: LanguageMessage) {
        lastMessage = mlm
        setChanged()
        notifyObservers(mlm)
    }
}
