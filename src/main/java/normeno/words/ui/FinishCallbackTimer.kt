/*
 * Countdown timer that ignores its one-second ticks and runs the callback once when it finishes.
 */
package normeno.words.ui

import android.os.CountDownTimer

class FinishCallbackTimer(
	millisInFuture: Long,
	private val callback: () -> Unit
) : CountDownTimer(millisInFuture, 1000) {
	override fun onTick(millisUntilFinished: Long) {}
	override fun onFinish() {
		callback.invoke()
	}
}
