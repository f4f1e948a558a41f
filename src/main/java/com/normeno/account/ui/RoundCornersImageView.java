/*
 * Image view that clips all its drawing to a rounded rectangle filling its bounds. The radius
 * starts from a dimension resource, and setRadiusPx can replace it, which redraws the view at
 * once.
 */
package com.normeno.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.normeno.account.DimenResources;

public class RoundCornersImageView extends AppCompatImageView {

    /**
     * Field initializers run after the super constructor returns, so getContext() is already
     * available here.
     */
    private float cornerRadius = getContext().getResources().getDimension(DimenResources.normeno_account_big_image_round_corner_radius);

    public RoundCornersImageView(Context context,AttributeSet attributeSet) {
       super(context,attributeSet);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        Path visibleMask = new Path();

        // The bounds are rebuilt on every frame, so the mask follows size changes.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());

        visibleMask.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        // only visible pixels within Rect above are drawn from here onwards:
        canvas.clipPath(visibleMask);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top,  right, bottom);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return super.setFrame(left,top, right, bottom);
    }

    /**
     * The radius is taken in raw pixels, not dp; convert it before calling.
     */
    public void setRadiusPx(float radius) {
        cornerRadius = radius;
        this.invalidate();
    }
}
