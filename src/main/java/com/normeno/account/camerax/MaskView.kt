/*
 * Draws a translucent filled mask over the top and bottom of the view. This leaves a centred
 * square uncovered whose side equals the view width.
 */
package com.normeno.account.camerax

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import com.normeno.account.AppColors

internal class MaskView: View {

    private var maskColor: Int
    private var paint: Paint

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        // With no context, the theme color cannot be resolved, so a literal color is used instead.
        maskColor = context?.let { ResourcesCompat.getColor(context.resources, AppColors.normenoAccountCameraTransBlackColor, null) } ?: 0x66000000
        paint = Paint()
        paint.color = maskColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        // all rect follows same rules, like left is inclusive and right is not
        val height = height
        val width = width
        val halfH = height/2
        val halfW = width/2
        super.onDraw(canvas)
        // Example: a 1080x1920 view gives halfH 960 and halfW 540, so the top band spans rows 0 to
        // 420 and the bottom band spans 1500 to 1920. That leaves a 1080-pixel square between
        // them.
        val rectTop = Rect( 0,0, width, (halfH - halfW))
        val rectBottom = Rect( 0, halfH + halfW, width, height)
        canvas?.drawRect(rectTop, paint)
        canvas?.drawRect(rectBottom, paint)
    }
    @Keep
    companion object {
        val TAG : String = "MaskView"
    }
}
