/*
 * Maps fling direction to pager movement. A rightward fling steps back one page and a leftward one
 * steps forward, each clamped to the adapter's range.
 */
package com.valvoria.ui.views;

import com.valvoria.common.view.gestures.GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener;
import com.valvoria.common.view.gestures.GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener$Direction;

/**
 * Pages the cover pager when a fling starts inside the widget's bounds.
 */
final class NowPlayingFlingListener implements GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener {
	
	final NowPlayingCoverWidget widget;

	NowPlayingFlingListener(final NowPlayingCoverWidget widget) {
		this.widget = widget;
	}

	@Override
	public final boolean onFling(final int startx, final int starty, final GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener$Direction direction) {
		final int pageCount = widget.viewPager.getAdapter().getCount();
		final int currentPage = widget.viewPager.getCurrentItem();
		// getHitRect fills the widget's shared hitRect with its bounds in parent coordinates
		// before the containment test.
		widget.getHitRect(widget.hitRect);

		if (widget.hitRect.contains(startx, starty)) {
			if (direction == GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener$Direction.RIGHT) {
				if (currentPage > 0) {
					widget.viewPager.setCurrentItem(currentPage - 1);
				}
			} else if (direction == GesturesDetectorFactory$SimpleGestureDetector$OnFlingListener$Direction.LEFT) {
				// Example: with 5 pages and page 4 current, 4 + 1 < 5 fails, so the pager stays on
				// the last page.
				if (currentPage + 1 < pageCount) {
					widget.viewPager.setCurrentItem(currentPage + 1);
				}
			}
		}
		// Returns true whether or not a page changed, including for flings that start outside the
		// widget.
		return true;
	}
}
