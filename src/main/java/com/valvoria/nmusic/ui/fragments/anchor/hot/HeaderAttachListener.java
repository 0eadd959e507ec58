/*
 * When the hot page's header row is attached, refreshes the banners of the page's header if that
 * header is a HotFragmentHeader; any other header type, or none, is left alone.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow$AttachListener;

final class HeaderAttachListener implements TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow$AttachListener {

	final HotFragmentPage page;

	HeaderAttachListener(HotFragmentPage page) {
		this.page = page;
	}

	@Override
	public final void onAttached() {
		if (page.header3 != null && page.header3 instanceof HotFragmentHeader) {
			((HotFragmentHeader) page.header3).refreshBanners();
		}
	}
}
