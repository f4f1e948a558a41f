/*
 * Keeps the latest OnBackPressObserveModel and sends it to registered observers; setChanged must
 * come before notifyObservers, or nothing is delivered.
 */
package observer

import java.util.Observable

class OnBackPressObservable: Observable() {

   private var model: OnBackPressObserveModel?=null

  fun postValue(someModel: OnBackPressObserveModel){
      model=someModel
      setChanged()
      notifyObservers(model)
   }
}
