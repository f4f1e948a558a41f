/*
 * Receives the result of a Google payment completion and writes it into the view model's
 * paymentStatusState. A Success carrying CrystalStorePaymentData sets the loader to Completed at
 * once, with the paid amount, balance and validity. A Success with other data, an ApiError or an
 * UnknownFailure dismisses the loader after 1000 ms, and any other result is ignored.
 */
package app.episode

import android.os.Handler
import android.os.Looper
import app.api.result.ApiError
import app.api.result.ApiResult
import app.api.result.Success
import app.api.result.UnknownFailure
import app.question.data.CrystalStoreRepositoryImpl
import kotlinx.coroutines.flow.update
import normeno.learning.data.remote.dto.crystal_store.CrystalStorePaymentData
import normeno.learning.presentation.uistates.Loader

class GooglePurchaseListener(private val viewModel: CrystalStoreViewModel) : CrystalStoreRepositoryImpl.ProductPurchaseListener {


    override fun onProductPurchase(result: ApiResult<Any>) {
        when (result) {
            is Success -> {
                val paymentData = result.data
                // Only CrystalStorePaymentData fills the payment fields; any other Success data is
                // treated like a failure.
                if (paymentData is CrystalStorePaymentData) {
                    viewModel.paymentStatusState.update { currentState ->
                        currentState.copy(
                            loader = Loader.Completed,
                            paidAmount = paymentData.paidAmount,
                            crystalBalance = paymentData.updatedCrystalBalance,
                            subscriptionValidity = paymentData.subscriptionValidity
                        )
                    }
                } else {
                    // Posts to the calling thread's looper if it has one, else to the main looper,
                    // so the dismissal runs 1000 ms later on that thread.
                    Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(
                        {
                            viewModel.paymentStatusState.update { currentState -> currentState.copy(loader = Loader.Dismissed) }
                        }, 1000
                    )
                }
            }

            is ApiError -> {


                Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(
                                {
                                    viewModel.paymentStatusState.update { currentState -> currentState.copy(loader = Loader.Dismissed) }
                                }, 1000
                            )
            }

            is UnknownFailure -> {
                Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(
                    {
                        viewModel.paymentStatusState.update { currentState -> currentState.copy(loader = Loader.Dismissed) }
                    }, 1000
                )
            }
            else -> {}
        }
    }
}
