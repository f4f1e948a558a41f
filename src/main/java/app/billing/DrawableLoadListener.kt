/*
 * Bridges a Glide drawable request to a PurchaseCallback. A failed load reports onFailure. A ready
 * resource reports onSuccess and is then handed to the target with a cross-fade.
 */
package app.billing

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition

class DrawableLoadListener(
    private val callBack: PurchaseCallback
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        callBack.onFailure()
        // Returning false lets Glide continue its own failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Success is reported before the target gets the resource, even when the target is null.
        callBack.onSuccess()
        if (target != null) {
            target.onResourceReady(resource, DrawableCrossFadeTransition(1000, isFirstResource))
        }
        // True tells Glide the resource was already delivered here. With a null target, false
        // leaves delivery to Glide.
        return target != null
    }

}
