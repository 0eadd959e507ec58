/*
 * Supplies the one tab, with no tab bar, for SeeAllVideosFragment. It reads the fragment's fields
 * when the list is created, and it reports a screen view to Analytics when the tab is prepared.
 */
package com.valvoria.nmusic.ui.fragments.anchor.videos;

import android.content.Context;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class SeeAllVideosTabFactory implements 
	TabsBasedFragment$TabHostEntryFactory<Track>
{
	final SeeAllVideosFragment fragment;
	
	SeeAllVideosTabFactory(SeeAllVideosFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final int getTabCount() {
		// With only one tab, the tab index passed to prepareTab and createList is not used.
		return 1;
	}

	@Override
	public final String getTabTitle(Context context, int tab) {
		return null;
	}

	@Override
	public final void prepareTab(Context context, int tab) {
		Analytics.getInstance().trackScreen(
			context, 
			fragment.getScreenName(Analytics.Tag.SCREEN_NAME));
	}

	@Override
	public final boolean isTabBarVisible() {
		return false;
	}
	
	@Override
	public final AbstractGridAndListView<Track> createList(
			Context context,
			int tab) 
	{
		// The fragment's fields are read at this moment, so its data object, source and flags must
		// already be set when the list is built.
		return new VideosGridAndListView(
			context,
			fragment.dataObject, 
			fragment.dataSource, 
			fragment.dataType,
			fragment,
			fragment.getDisplayWidth(),
			fragment.readOnly,
			fragment.auxButtonType, 
			fragment.auxEnabled);
	}
}
