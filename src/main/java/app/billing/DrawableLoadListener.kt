package app.billing

import a7.b_2
import android.graphics.drawable.Drawable
import g6.a_2
import i6.q_2

class DrawableLoadListener(
    private val callBack: PurchaseCallback
) : y6.h_2<Drawable> {
    override fun onLoadFailed(
        e: q_2?,
        model: Any?,
        target: z6.h_2<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        callBack.onFailure()
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: z6.h_2<Drawable>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean {
        // Success is reported before the target gets the resource, even when the resource or
        // target is null.
        callBack.onSuccess()
        if (resource != null && target != null) {
            target.onResourceReady(resource, b_2(1000, isFirstResource))
        }
        return false
    }

}
