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
 * paymentStatusPageGoState is the only var, so it can change in place; as a constructor property
 * it still takes part in equals and hashCode.
 */
@Keep
data class CrystalStoreUIState(
    val loader: Loader = Loader.Idle,
    val appErrorState: AppErrorState = AppErrorState.DO_NOTHING,
    val userCrystalCount: Int = 0,
    val monthlyPlans: ArrayList<PaymentPlan> = arrayListOf(),
    val crystals: ArrayList<PaymentPlan> = arrayListOf(),
    val rewardVideo: RewardVideo? = null,
    val refer: Refer? = null,
    var paymentStatusPageGoState: PlaybackState = PlaybackState.Initial,
    val googlePayProductDetails: ProductDetails? = null,
    val googlePayOfferToken: String? = null,
)
