/*
 * A ScrollView that intercepts a touch event only when its own ScrollView interception and a
 * GestureDetector, fed by VerticalScrollGestureListener, both return true. Otherwise the event
 * goes on to the children.
 */
package com.valvoria.ui.containers.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView{
    private GestureDetector gestureDetector;
    public VerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each instance gets its own detector, whose listener holds this view.
        gestureDetector = new GestureDetector(context, new VerticalScrollGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both are evaluated on every event, so the detector sees the whole gesture, including
        // its down event.
        if (super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return false;
    }
}
