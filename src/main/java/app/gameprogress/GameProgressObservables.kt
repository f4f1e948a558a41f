package app.gameprogress

import observer.CourseObservable
import observer.EpisodeUnlockObservable
import observer.OnBackPressObservable
import observer.OneTimeTourObservable

/**
 * The app-wide event buses of the course map: course progress, episode unlock, back press and the
 * one-time tour. One instance for the whole process.
 */
class GameProgressObservables private constructor() {

    val courseProgressObservable = CourseObservable()

    val episodeUnlockObservable = EpisodeUnlockObservable()

    val onBackPressObservable = OnBackPressObservable()

    val oneTimeTourObservable = OneTimeTourObservable()

    companion object {
        private val sharedInstance: GameProgressObservables by lazy { GameProgressObservables() }

        @JvmStatic
        fun getInstance(): GameProgressObservables = sharedInstance
    }
}
