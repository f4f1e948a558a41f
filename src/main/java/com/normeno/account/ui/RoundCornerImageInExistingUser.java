/*
 * Image view that clips its drawing to a rounded rectangle on every frame. The corner radius comes
 * from a dimension resource, unless setRoundImage(true) was called; then it is half the height,
 * which gives a pill shape, or a circle in a square view.
 */
package com.normeno.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.normeno.account.DimenResources;

public class RoundCornerImageInExistingUser extends AppCompatImageView {

    private Boolean roundImage = false;

    public RoundCornerImageInExistingUser(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Read from resources on every draw, not cached.
        float cornerW = getContext().getResources().getDimension(DimenResources.normeno_account_existing_image_radius);

        // The shift halves the int height: a view 100px tall gets a radius of 50.
        if(roundImage)
            cornerW = getHeight()>>1;

        Path visibleMask = new Path();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        visibleMask.addRoundRect(rect, cornerW,cornerW, Path.Direction.CW);

        // only visible pixels within Rect above are drawn from here onwards:
        canvas.clipPath(visibleMask);

        try {
            // An exception while drawing the image is printed, and the frame is left as drawn so
            // far instead of crashing.
            super.onDraw(canvas);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top,  right, bottom);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return super.setFrame(left,top, right, bottom);
    }

    public void setRoundImage(Boolean roundImage) {
        this.roundImage = roundImage;
        // Redraws so the new radius applies at once.
        this.invalidate();
    }
}
