/*
 * Callback GesturesDetectorFactory calls for each mostly horizontal fling. Its boolean result
 * becomes the detector's onFling return value.
 */
package com.valvoria.common.view.gestures;

/**
 * Told a horizontal fling: where it started (view coordinates) and which way it went.
 */
public interface GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener {

    boolean onFling(int startX, int startY, GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener$Direction direction);
}
