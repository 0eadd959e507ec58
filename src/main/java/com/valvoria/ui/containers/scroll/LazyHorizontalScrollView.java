/*
 * Shows a horizontal strip of adapter items, but creates and keeps child views only for the items
 * that overlap the visible width. All the work happens in onLayout, which runs these steps in
 * order: apply a pending scrollToIndex, advance the Scroller, clamp nextX, shift the children by
 * the scroll delta, drop children that have left the view, add the items that came into view on
 * either side, learn maxX once the last item is placed, and then position every child. Touches
 * reach the GestureDetector in dispatchTouchEvent. Several fields are package-private so that
 * helper classes in this package can read and write the scroll state.
 */
package com.valvoria.ui.containers.scroll;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.valvoria.ui.containers.scroll.horizontal.HorizontalScrollAdapter;
import com.valvoria.ui.containers.scroll.horizontal.list.AdapterView;
import com.valvoria.ui.containers.scroll.horizontal.list.OnItemClickListener;

/**
 * A horizontally scrolling adapter view that creates only the items in sight; a
 * HorizontalScrollAdapter is told while the view flings. nextX is the scroll
 * position asked for, from 0 to maxX; maxX is known once the last item has been laid out.
 */
public class LazyHorizontalScrollView extends AdapterView<ObservableListAdapter> {

    /**
     * True only while onLayout is running its body.
     */
    boolean inLayout = false;
    ObservableListAdapter adapter = null;
    int changeCount = 0;
    /**
     * Registered with the current adapter in setAdapter and unregistered before the adapter is
     * replaced.
     */
    final BaseDataSetObserver dataObserver = new AdapterChangeObserver(this);
    final Scroller scroller;
    int nextX = 0;
    /**
     * Integer.MAX_VALUE means the end of the content is not yet known, so the clamp in onLayout
     * sets no upper limit until the last item has been laid out.
     */
    int maxX = Integer.MAX_VALUE;
    /**
     * The scroll position the current children are placed for; the gap between it and nextX is how
     * far they move on the next layout.
     */
    private int currentX = 0;
    /**
     * Adapter index of child 0; child i always shows item firstIndex + i.
     */
    private int firstIndex = 0;
    /**
     * X of child 0's left edge. After the fill steps it is at most 0 unless firstIndex is 0.
     */
    private int firstLeft = 0;
    /**
     * -1 means no request is pending; onLayout consumes any other value.
     */
    private int pendingIndex = -1;
    private final GestureDetector gestureDetector;
    private OnItemClickListener itemClickListener = null;

    public LazyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
    }

    @Override
    public final ObservableListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The old adapter is detached first so that it can no longer call back into this view. A null
     * adapter is accepted, and onLayout then does nothing.
     */
    public final void setAdapter(ObservableListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
        requestLayout();
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Scrolls so that the item at index is the first one shown.
     */
    public final void scrollToIndex(int index) {
        // Takes effect only at the next layout and only while the adapter has items; a negative
        // index is ignored there.
        pendingIndex = index;
        requestLayout();
    }

    /**
     * The index of the first item shown.
     */
    public final int getScrollIndex() {
        return firstIndex;
    }

    final void deferChanged() {
        // post queues the runnable on the view's message queue, so it runs after the current call
        // returns and not in the middle of it.
        post(new NotifyChangedRunnable(this));
    }

    final void deferInvalidated() {
        post(new NotifyInvalidatedRunnable(this));
    }

    /**
     * Drops the item views so that the next layout binds them again at the same scroll position.
     */
    final void updateViews() {
        // Keeps firstIndex, firstLeft and currentX, so the fill loops rebuild from the same first
        // item. maxX is forgotten because item widths may have changed.
        removeAllViewsInLayout();
        maxX = Integer.MAX_VALUE;
        // If the list has shrunk so that the first item no longer exists, the view starts again
        // from index 0.
        if (adapter == null || firstIndex >= adapter.getCount()) {
            reset();
        }
    }

    final void reset() {
        removeAllViewsInLayout();
        // Stops any fling, so the next layout does not pull nextX back from the scroller.
        scroller.forceFinished(true);
        firstIndex = 0;
        firstLeft = 0;
        currentX = nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    /**
     * Children are in adapter order starting at firstIndex, so a hit on child i is position
     * firstIndex + i. It returns true on a hit even when no listener is set, and false when the
     * touch misses every child.
     */
    final boolean performItemClick(MotionEvent event) {
        Rect bounds = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(bounds);
            if (bounds.contains((int) event.getX(), (int) event.getY())) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this, firstIndex + i);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event before the children do, and the event counts as handled if
        // either the detector or the children took it.
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event) || handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            return;
        }
        inLayout = true;
        // Example: with scrollToIndex(10) on 4 items, firstIndex becomes 3. If that item measures
        // 120 px wide, nextX and currentX become 3 × 120 = 360, so the offset assumes every
        // earlier item has that same width.
        if (pendingIndex >= 0 && adapter.getCount() > 0) {
            reset();
            firstIndex = Math.min(pendingIndex, adapter.getCount() - 1);
            nextX = currentX = firstIndex * measure(adapter.getView(firstIndex, null, this)).getMeasuredWidth();
            pendingIndex = -1;
        }
        // computeScrollOffset advances the scroller to the current time and returns false once the
        // scroller has finished, leaving nextX as it was.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Example: with maxX at 500 and a fling asking for 620, nextX becomes 500, and a negative
        // request becomes 0.
        nextX = Math.max(0, Math.min(nextX, maxX));
        boolean moving = !scroller.isFinished();
        // The adapter is told only when the scroller's state differs from the flag it already
        // holds, so a run of layouts during one fling changes the flag once.
        if (adapter instanceof HorizontalScrollAdapter && ((HorizontalScrollAdapter) adapter).isScrolling() != moving) {
            ((HorizontalScrollAdapter) adapter).setScrolling(moving);
            // Once the fling stops the items in sight are bound again, now in full.
            if (!moving) {
                // firstLeft and firstIndex are kept, so the fill loops below call getView again
                // for the same items at the same places.
                removeAllViewsInLayout();
            }
        }
        // Example: currentX 100 and nextX 130 move child 0 left by 30.
        firstLeft += currentX - nextX;
        currentX = nextX;
        // Drop the items that left the view on either side.
        while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= 0) {
            firstLeft += getChildAt(0).getMeasuredWidth();
            firstIndex++;
            removeViewInLayout(getChildAt(0));
        }
        // Sums the widths from the left edge. The first child starting at or past the right border
        // is removed together with all children after it, and x ends as the right edge of the last
        // kept child.
        int x = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            if (x >= getWidth()) {
                removeViewsInLayout(i, getChildCount() - i);
                break;
            }
            x += getChildAt(i).getMeasuredWidth();
        }
        // Fill in the items that came into sight.
        while (firstLeft > 0 && firstIndex > 0) {
            View child = measure(adapter.getView(--firstIndex, null, this));
            addViewInLayout(child, 0, child.getLayoutParams(), true);
            firstLeft -= child.getMeasuredWidth();
        }
        // The adapter index just after the last child, which is the next item to add on the right.
        int last = firstIndex + getChildCount();
        while (x < getWidth() && last < adapter.getCount()) {
            View child = measure(adapter.getView(last++, null, this));
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            x += child.getMeasuredWidth();
        }
        // Example: currentX 200, right edge x 900 and width 480 give maxX 620. Content narrower
        // than the view gives 0 through Math.max.
        if (last == adapter.getCount()) {
            maxX = Math.max(0, currentX + x - getWidth());
        }
        // Children are placed one after another from firstLeft, at the top and at their measured
        // height.
        x = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        inLayout = false;
        // Posted only while the scroller is unfinished; once it finishes, no further runnable is
        // posted from here.
        if (!scroller.isFinished()) {
            post(new RequestLayoutRunnable(this));
        }
    }

    /**
     * A child without params gets wrap-content width and match-parent height. Its width is capped
     * at the view's width and its height is forced to exactly the view's height.
     */
    private View measure(View child) {
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0, child.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return child;
    }
}
