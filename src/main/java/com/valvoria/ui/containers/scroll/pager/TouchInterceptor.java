/*
 * ViewPagerV4 asks it first, at both the intercept and the touch steps.
 */
package com.valvoria.ui.containers.scroll.pager;

import android.view.MotionEvent;

/**
 * Sees the pager's touches first; a true result consumes them.
 */
public interface TouchInterceptor {

    boolean onInterceptTouchEvent(MotionEvent event);

    boolean onTouchEvent(MotionEvent event);
}
