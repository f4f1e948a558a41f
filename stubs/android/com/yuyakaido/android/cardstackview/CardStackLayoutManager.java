// Stand-in for the card-stack-view library (not served by any registry): lays out the cards from
// topPosition on, one over the other (the top card drawn last), and moves topPosition on a swipe.
// Drag gestures and animations are not reproduced: a swipe is immediate.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final CardStackListener listener;
    private int topPosition = 0;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private StackFrom stackFrom = StackFrom.None;
    private List<Direction> directions = Direction.HORIZONTAL;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (topPosition > itemCount) topPosition = itemCount;
        int last = Math.min(itemCount, topPosition + visibleCount) - 1;
        // Lower cards first, so the top card is the last child and is drawn over them.
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - topPosition;
            float scale = (float) Math.pow(scaleInterval, depth);
            view.setScaleX(scale);
            view.setScaleY(scale);
            float shift = depth * translationInterval;
            view.setTranslationX(stackFrom == StackFrom.Right ? shift : stackFrom == StackFrom.Left ? -shift : 0f);
            view.setTranslationY(stackFrom == StackFrom.Bottom ? shift : stackFrom == StackFrom.Top ? -shift : 0f);
            view.setRotation(0f);
        }
    }

    void swipeTop(Direction direction) {
        if (!swipeableMethod.canSwipeAutomatically() || !directions.contains(direction)) return;
        if (topPosition >= getItemCount()) return;
        View top = findViewByPosition(topPosition);
        if (top != null) listener.onCardDisappeared(top, topPosition);
        topPosition++;
        listener.onCardSwiped(direction);
        requestLayout();
        if (topPosition < getItemCount()) {
            View next = findViewByPosition(topPosition);
            if (next != null) listener.onCardAppeared(next, topPosition);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) return;
        topPosition = position;
        requestLayout();
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    /**
     * Empty in this stub, so the threshold is dropped; the library keeps it as the drag distance
     * at which a released card counts as swiped.
     */
    public void setSwipeThreshold(float swipeThreshold) {
    }

    /**
     * Ignored here: cards are always laid out unrotated, whereas the library tilts a dragged card
     * up to this angle.
     */
    public void setMaxDegree(float maxDegree) {
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    /**
     * Ignored, as are setCanScrollVertical and setOverlayInterpolator: this stub handles no drags
     * or overlays, so these settings change nothing, unlike in the library.
     */
    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setOverlayInterpolator(Interpolator interpolator) {
    }
}
