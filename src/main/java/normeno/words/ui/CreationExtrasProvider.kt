/*
 * Produces ViewModel CreationExtras on demand: the producer's result when it gives a non-null
 * value, otherwise the activity's default extras.
 */
package normeno.words.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider (
	private val extrasProducer: (() -> CreationExtras?)?,
	private val activity: ComponentActivity
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		return extrasProducer?.let { producer -> producer() } ?: activity.defaultViewModelCreationExtras
	}
}
