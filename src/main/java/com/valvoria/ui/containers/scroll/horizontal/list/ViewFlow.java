/*
 * Creates a child for every adapter item at once and lays them side by side, each as wide as the
 * view. The page shown is chosen by scrollX = page × width. A touch is taken over after a
 * horizontal move of more than 10 px; moves drag scrollX, and on release snapTo starts a Scroller
 * that computeScroll advances frame by frame. init must be called before touches, layout or
 * selection, because the scroller is created only there.
 */
package com.valvoria.ui.containers.scroll.horizontal.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * Shows one adapter item per page, the width of the view. A drag moves the pages with the finger;
 * on release the view settles on the nearest page, or the next one after a fast swipe.
 * showNext and showPrevious wrap around at the ends.
 */
public class ViewFlow extends AdapterView<Adapter> {

    private Adapter adapter = null;
    /**
     * Any change or invalidation of the data rebuilds every child.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };
    private Scroller scroller;
    private int currentPage = 0;
    /**
     * Finger x at the previous event, used for per-move deltas.
     */
    private float lastX;
    /**
     * Finger x at touch down, used for the interception threshold and the total swipe distance.
     */
    private float downX;
    /**
     * True from a drag's first move until up or cancel; computeScroll waits for it to clear before
     * it reports idle.
     */
    private boolean dragging = false;
    /**
     * Set by a drag; cleared, with an idle report, once the view has settled on a page.
     */
    private boolean settling = false;
    private OnPageSelectedListener pageListener = null;
    private OnScrollStateChangedListener scrollStateListener = null;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        scroller = new Scroller(getContext());
    }

    public final void setOnPageChangeListener(OnPageSelectedListener listener) {
        this.pageListener = listener;
    }

    public final void setOnScrollStateListener(OnScrollStateChangedListener listener) {
        this.scrollStateListener = listener;
    }

    @Override
    public final Adapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(Adapter newAdapter) {
        setAdapter(newAdapter, 0);
    }

    public final void setAdapter(Adapter newAdapter, int initialPosition) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        // newAdapter is dereferenced without a check, so it must not be null.
        adapter.registerDataSetObserver(dataObserver);
        // An out-of-range initialPosition is clamped by rebuild.
        currentPage = initialPosition;
        rebuild();
    }

    public final boolean isScrollable() {
        // One item gives nothing to scroll to, so touches and showNext/showPrevious do nothing
        // until there are at least two items.
        return adapter != null && adapter.getCount() > 1;
    }

    /**
     * Jumps straight without animation. position is used unclamped for both the scroll and the
     * listener, so it must be a valid page.
     */
    public final void setSelection(int position) {
        scroller.forceFinished(true);
        currentPage = position;
        scrollTo(position * getWidth(), 0);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    public final void showNext() {
        if (isScrollable()) {
            // Example: 4 items on page 3 gives (3 + 1) % 4 = 0.
            snapTo((currentPage + 1) % adapter.getCount());
        }
    }

    public final void showPrevious() {
        if (isScrollable()) {
            // Adding the count keeps the left operand non-negative, because Java's % keeps the
            // sign: page 0 of 4 gives (0 + 4 - 1) % 4 = 3.
            snapTo((currentPage + adapter.getCount() - 1) % adapter.getCount());
        }
    }

    /**
     * Every child is created anew with default params. currentPage is then clamped: with 0 items,
     * min(currentPage, -1) is -1 and max turns it into 0.
     */
    private void rebuild() {
        removeAllViewsInLayout();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
        }
        currentPage = Math.max(0, Math.min(currentPage, count - 1));
        requestLayout();
        invalidate();
    }

    private void snapTo(int page) {
        currentPage = page;
        // Animates from the current scrollX by the distance to the target over 500 ms. invalidate
        // leads to a draw, which calls computeScroll to advance it.
        scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 500);
        invalidate();
        // The listener hears the page when the animation starts, not when it ends.
        if (pageListener != null) {
            pageListener.onPageSelected(page);
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame scrolls and asks for another frame. Once it is done,
        // idle is reported a single time, and only after a drag has set settling and the finger is
        // up.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (settling && !dragging) {
            settling = false;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child is measured to exactly the view's size and placed at i × width; for example,
        // with width 480, child 2 spans 960 to 1440.
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // While no animation runs, scrollX is re-aligned to currentPage, so a resize keeps the
        // same page in view.
        if (scroller.isFinished()) {
            scrollTo(currentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Down positions are recorded here because a child that consumes ACTION_DOWN keeps
        // onTouchEvent from seeing it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
        }
        // Takes over the gesture only on a move more than 10 px from the down point, and only when
        // there are at least two pages.
        return event.getAction() == MotionEvent.ACTION_MOVE && isScrollable()
                && Math.abs(event.getX() - downX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrollable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                // Touching down stops a running snap, so the finger takes the page where it is.
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = settling = true;
                    if (scrollStateListener != null) {
                        scrollStateListener.onScrollStateChanged(1);
                    }
                }
                // Example: lastX 300 and a new x of 260 scroll 40 px further right. The result
                // stays within 0 to (count - 1) × width.
                int maxScroll = (adapter.getCount() - 1) * getWidth();
                scrollTo((int) Math.max(0, Math.min(maxScroll, getScrollX() + lastX - event.getX())), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Rounds to the nearest page: scrollX 700 with width 480 gives (700 + 240) / 480 =
                // 1. Math.max guards against a zero width.
                int page = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
                float moved = event.getX() - downX;
                // If rounding kept the same page but the finger travelled more than a quarter of
                // the width (over 120 px of 480), the view moves one page, forward for a leftward
                // swipe and back for a rightward one.
                if (page == currentPage && Math.abs(moved) > getWidth() / 4) {
                    page += moved < 0 ? 1 : -1;
                }
                snapTo(Math.max(0, Math.min(adapter.getCount() - 1, page)));
                return true;
        }
        return false;
    }
}
