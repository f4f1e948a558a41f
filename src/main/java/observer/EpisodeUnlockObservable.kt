/*
 * Keeps the latest EpisodeUnlockModel and sends it to registered observers; setChanged must come
 * before notifyObservers, or nothing is delivered.
 */
package observer

import java.util.Observable

class EpisodeUnlockObservable: Observable() {

   private var model: EpisodeUnlockModel?=null

  fun postValue(someModel: EpisodeUnlockModel){
      model=someModel
      setChanged()
      notifyObservers(model)
   }
}
