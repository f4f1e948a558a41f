package normeno.learning.presentation.uistates

import androidx.annotation.Keep

import com.android.billingclient.api.ProductDetails

import app.answer.domain.PlaybackState

import java.util.ArrayList

import normeno.learning.data.remote.dto.crystal_store.PaymentPlan
import normeno.learning.data.remote.dto.crystal_store.Refer
import normeno.learning.data.remote.dto.crystal_store.RewardVideo
import normeno.learning.domain.utils.AppErrorState

/**
 * purchaseState is the only var, so it can change in place; as a constructor property
 * it still takes part in equals and hashCode.
 */
@Keep
data class CrystalStoreUIState(
    val loader: Loader = Loader.Idle,
    val errorState: AppErrorState = AppErrorState.DO_NOTHING,
    val freeRandomCrystal: Int = 0,
    val monthlySubscriptionList: ArrayList<PaymentPlan> = arrayListOf(),
    val crystalList: ArrayList<PaymentPlan> = arrayListOf(),
    val rewardVideo: RewardVideo? = null,
    val refer: Refer? = null,
    var purchaseState: PlaybackState = PlaybackState.Idle,
    val productDetails: ProductDetails? = null,
    val googlePayOfferToken: String? = null,
)
