/*
 * Drives the page's floating header and shelf refreshing from list scroll events. While scrolling,
 * the header shows only once the first visible item is past index 0 and shelves refresh from that
 * item; when scrolling stops they refresh again.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.widget.AbsListView;

final class PageScrollListener implements AbsListView.OnScrollListener {

	final TrackSetDetailsPageA2 page;

	PageScrollListener(final TrackSetDetailsPageA2 trackSetDetailsPage) {
		page = trackSetDetailsPage;
	}

	@Override
	public void onScroll(AbsListView view,
			             int firstVisibleItem,
			             int visibleItemCount,
			             int totalItemCount) {

		// Callbacks that report no visible items change nothing.
		if (visibleItemCount > 0) {
			page.setFloatingHeaderVisible(firstVisibleItem > 0);
			TrackSetDetailsPageA2.refreshVisibleShelves(
					view,
					firstVisibleItem
			);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			                         int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			TrackSetDetailsPageA2.refreshVisibleShelves(view, view.getFirstVisiblePosition());
		}
	}
}
