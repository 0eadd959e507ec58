/*
 * Static helper that connects an Android GestureDetector to a view through a touch listener. It
 * keeps only horizontal flings and passes each one's start point and direction to the caller's
 * listener. setOnTouchListener replaces any touch listener the view already had.
 */
package com.valvoria.common.view.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Attaches gesture detection to views.
 */
public final class GesturesDetectorFactory {

    /**
     * No instances; the class only offers a static method.
     */
    private GesturesDetectorFactory() { }

    /**
     * Reports the view's mostly horizontal flings to the listener; the view still gets every
     * touch.
     */
    public static void attachFlingDetector(final View view,
            final GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener listener) {
        // One detector per attach call; the touch listener below captures it and feeds it every
        // event.
        final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Drops a fling with no start event, and one whose horizontal speed does not
                // exceed its vertical speed. Equal speeds are ignored. For example, velocityX -900
                // with velocityY 300 passes.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A negative horizontal velocity means leftward motion, so -900 gives LEFT. A
                // velocityX of 0 never gets here, because its absolute value cannot exceed
                // another.
                return listener.onFling((int) e1.getX(), (int) e1.getY(), velocityX < 0
                        ? GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener$Direction.LEFT
                        : GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener$Direction.RIGHT);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs and the detector only observes.
                return false;
            }
        });
    }
}
