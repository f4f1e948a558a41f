/*
 * Lays out children from left to right and wraps them onto a new row when the next child would
 * cross the available width. onMeasure measures each visible child at most as wide as the content
 * width. It tracks the tallest child plus its vertical spacing and stores that in lineHeight.
 * onLayout then uses lineHeight as the step between rows, so a measure pass must come before
 * layout. Params of any other type are replaced by FlowLayoutParams with one pixel of spacing each
 * way. GONE children take no space in either pass.
 */
package normeno.words.dictionary.pro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    private int lineHeight;//row height = tallest child plus its vertical spacing

    public static class FlowLayoutParams extends  ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        //customizing spacing
        public FlowLayoutParams(int _horizontalSpacing, int _verticalSpacing) {
            // The base width and height are zero because neither pass reads them: children are
            // always measured against the layout's own content width.
            super(0, 0);
            horizontalSpacing = _horizontalSpacing;
            verticalSpacing = _verticalSpacing;
        }
    }
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(1, 1);
    }
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params of another type, such as those inflated from XML, get the default spacing.
        return generateDefaultLayoutParams();
    }

    //used when inflating from XML
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = r - l;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        for (int k = 0; k < count; k++) {
            View child = getChildAt(k);
            if (child.getVisibility() != View.GONE) {

                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();

                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // The overflow test uses the full view width r - l. A child that would cross it
                // restarts at the left padding, one lineHeight lower.
                if (xpos + childw > width) {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                }

                //we position child at (xpos,ypos) with width childw and height childh
                child.layout(xpos, ypos, xpos+childw, ypos+childh);
                // The spacing is taken from the child just placed, so each child's horizontal
                // spacing sits on its right side.
                xpos += childw + lp.horizontalSpacing;
            }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        final int count = getChildCount();
        int maxHeight = 0;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childHeightMeasureSpec;
        // Under an AT_MOST parent, children may be no taller than the content height. Under
        // EXACTLY or UNSPECIFIED they are measured with no height limit.
        if (heightMode == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        //measures each child with the layout width as the upper bound and wraps to a new row when a child does not fit.
        for (int k = 0; k < count; k++) {
            View child = getChildAt(k);
            if (child.getVisibility() != View.GONE) {

                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),//at most the layout width is allowed
                		childHeightMeasureSpec);

                int childWidth = child.getMeasuredWidth();
                // maxHeight is kept across rows, so it ends as the tallest child plus spacing in
                // the whole layout. For example, heights 30 and 50 with spacing 1 give 31 and then
                // 51.
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.verticalSpacing);

                // Example with zero padding, widthSize 100 and two 60-wide children with spacing
                // 1: after the first child xpos is 61. Since 61 + 60 = 121 > 100, ypos grows by
                // maxHeight and xpos restarts.
                if (xpos + childWidth > widthSize) {
                    xpos = getPaddingLeft();
                    ypos += maxHeight;
                }
                xpos += childWidth+lp.horizontalSpacing;
            }
        }
        lineHeight = maxHeight;

        //find out the actual height based on input parameters
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightSize = ypos + maxHeight;
        }
        else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (ypos + maxHeight < heightSize) {
                heightSize = ypos + maxHeight;
            }
        }
        // The width reported is the spec width minus horizontal padding, whatever the children
        // need.
        setMeasuredDimension(widthSize, heightSize);
    }
}
