package com.valvoria.ui.views;

import android.view.MotionEvent;
import android.widget.ListView;

import com.valvoria.ui.containers.scroll.pager.TouchInterceptor;

/**
 * Proxies touch events for this view pager to the listview that it exists underneath.
 */
final class NowPlayingTouchListener implements TouchInterceptor {
	
	/**
	 * Every touch the pager receives is handed to the list view, and its result is returned
	 * unchanged.
	 */
	final NowPlayingCoverWidget widget;
	final ListView listView;

	NowPlayingTouchListener(final NowPlayingCoverWidget widget, final ListView listView) {
		this.widget = widget;
		this.listView = listView;
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent ev) {
		return listView.onInterceptTouchEvent(ev);
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		return listView.onTouchEvent(ev);
	}
}
