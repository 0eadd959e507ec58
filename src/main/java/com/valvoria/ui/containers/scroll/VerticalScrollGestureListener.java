package com.valvoria.ui.containers.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that handles a scroll only when it is more vertical than horizontal
 */
final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

  final VerticalScrollView scrollView;

  VerticalScrollGestureListener(VerticalScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX,
      final float distanceY) {
    // Returns true only when vertical movement strictly exceeds horizontal; equal distances are
    // left unhandled.
    return Math.abs(distanceX) >= Math.abs(distanceY) ? false : true;
  }

}
