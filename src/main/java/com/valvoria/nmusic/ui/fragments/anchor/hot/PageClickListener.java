/*
 * Handles object type taps in the hot page's adapter by asking the page delegate to switch to that
 * type, passing HOT, ALL and the page's current music object. The shelves' "see all" path passes
 * null instead.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;

final class PageClickListener implements TrackSetDetailsPageAAdapter$OnClickListener {

	final HotFragmentPage page;

	PageClickListener(HotFragmentPage page) {
		this.page = page;
	}

	@Override
	public final void onObjectTypeClicked(MusicObject$MusicObjectType objectType) {
		page.delegate.onDataChanged(objectType, MusicObject$DataSource.HOT, MusicObject$DataType.ALL, page.musicObject);
	}
}
