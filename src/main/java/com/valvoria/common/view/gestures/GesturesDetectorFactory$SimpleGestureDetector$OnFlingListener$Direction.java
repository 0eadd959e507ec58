/*
 * Names the two horizontal ways a fling can go.
 */
package com.valvoria.common.view.gestures;

/**
 * Direction of a fling.
 */
public enum GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener$Direction {
    LEFT,
    RIGHT
}
