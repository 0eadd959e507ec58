/*
 * Support ViewPager that adds a single page-selected callback and lets a TouchInterceptor look at
 * every touch first. A true result from the interceptor means the pager's own handling is skipped
 * for that event.
 */
package com.valvoria.ui.containers.scroll.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * The support ViewPager with a page-selected listener and a touch interceptor that sees touches
 * before the pager does.
 */
public class ViewPagerV4 extends ViewPager {

    private TouchInterceptor touchInterceptor = null;

    public ViewPagerV4(Context context) {
        super(context);
    }

    public final void setOnPageSelectedListener(final OnPageSelectedListener listener) {
        // Uses the pager's single page-change listener slot, so it replaces any listener set
        // earlier through setOnPageChangeListener, and is replaced by a later one.
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    public final void setTouchInterceptor(TouchInterceptor interceptor) {
        this.touchInterceptor = interceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The || stops at a true result from the interceptor, so the pager never sees that event;
        // otherwise the pager's own answer is returned.
        return (touchInterceptor != null && touchInterceptor.onInterceptTouchEvent(event))
                || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (touchInterceptor != null && touchInterceptor.onTouchEvent(event))
                || super.onTouchEvent(event);
    }
}
