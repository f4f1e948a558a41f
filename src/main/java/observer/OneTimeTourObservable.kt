/*
 * Merges each posted flag into a running bitmask with OR and broadcasts the whole mask, so posting
 * 1 then 4 sends 1, then 5.
 */
package observer

import java.util.Observable

class OneTimeTourObservable : Observable() {

  private var flags=0

  fun postValue(flag:Int) {
      flags=  flag or flags
      "oneTimeTourObserver flagModel = $flags"
      setChanged()
      notifyObservers(flags)
   }

   companion object{}
}
