/*
 * Drives horizontal scrolling of a LazyHorizontalScrollView from gestures. onDown stops any fling,
 * clears the vertical flag and lets parents intercept again. Scrolls and flings that are mostly
 * vertical mark the gesture vertical and are left unhandled. Horizontal ones block parent
 * interception, move the owner's nextX or start a fling, then request layout. Taps become item
 * clicks only when the current gesture was not marked vertical.
 */
package com.valvoria.ui.containers.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LazyHorizontalScrollView owner;
    /**
     * Set by a mostly vertical scroll or fling; reset on each down event, so it covers one
     * gesture.
     */
    private boolean verticalGesture = false;
    HorizontalGestureListener(LazyHorizontalScrollView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        return !verticalGesture ? owner.performItemClick(e) : false;
    }

    @Override
    public final boolean onDown(final MotionEvent e) {
        // Stop scrolling
        owner.scroller.forceFinished(true);
        verticalGesture = false;
        owner.requestDisallowInterceptTouchEvent(false);
        return true;
    }

    @Override
    public final boolean onFling(final MotionEvent e1,
                                 final MotionEvent e2,
                                 final float velocityX,
                                 final float velocityY) {
        final float deltaX, deltaY;
        deltaX = e1.getX() - e2.getX();
        deltaY = e1.getY() - e2.getY();

        boolean ret = false;
        // Equal deltas, including no movement at all, count as vertical.
        if (Math.abs(deltaY) >= Math.abs(deltaX)) {
            verticalGesture = true;

        } else {
            owner.requestDisallowInterceptTouchEvent(true);
            // The velocity is negated so a fling moves nextX the same way as onScroll: a finger
            // moving left adds to x. The fling is bounded to the range 0 to maxX.
            owner.scroller.fling(owner.nextX, 0, (int) -velocityX, 0, 0, owner.maxX, 0, 0);
            owner.requestLayout();
            ret = true;
        }
        return ret;
    }

    @Override
    public final boolean onScroll(final MotionEvent e1,
                                  final MotionEvent e2,
                                  final float distanceX,
                                  final float distanceY) {
        boolean ret = false;

        if (Math.abs(distanceY) >= Math.abs(distanceX)) {
            verticalGesture = true;
            ret = false;
        } else {
            owner.requestDisallowInterceptTouchEvent(true);
            // distanceX is the previous x minus the current x, so dragging left by 10 px adds 10
            // to nextX. The layout pass then applies it.
            owner.nextX += (int) distanceX;
            owner.requestLayout();
            ret = true;
        }
        return ret;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        return !verticalGesture ? owner.performItemClick(e) : false;
    }
}
