/*
 * Describes the tabs of the see-all playlists fragment. The fragment's data source picks the title
 * array, and its length sets the tab count and whether the tab bar shows. Positions 0, 1 and 2 map
 * to playlist list views of type ALL, TOP and NEW over the fragment's data object. prepareTab runs
 * per tab, storing the data type on the fragment and logging a screen view.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

final class SeeAllPlaylistsTabFactory implements TabsBasedFragment$TabHostEntryFactory<Playlist> {
	final SeeAllPlaylistsFragment fragment;

	SeeAllPlaylistsTabFactory(SeeAllPlaylistsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final String getTabTitle(Context context, int position) {
		// The position indexes the title array directly, so it must be below getTabCount for the
		// same data source.
		return context.getString(SeeAllPlaylistsFragment.getTabTitles(fragment.dataSource)[position]);
	}

	@Override
	public final boolean isTabBarVisible() {
		// With a single title the tab bar is hidden, and with two or more it is shown.
		return SeeAllPlaylistsFragment.getTabTitles(fragment.dataSource).length > 1;
	}

	@Override
	public final int getTabCount() {
		return SeeAllPlaylistsFragment.getTabTitles(fragment.dataSource).length;
	}

	@Override
	public final AbstractGridAndListView<Playlist> createList(Context context, int position) {
		// Every position builds the same view class, differing only in data type, and positions
		// past 2 return null.
		switch (position) {
			case 0: return new PlaylistsGridAndListView(context, fragment.dataObject, fragment.dataSource, MusicObject$DataType.ALL, fragment, fragment.getDisplayWidth(), fragment.readOnly, fragment.auxButtonType, fragment.auxEnabled);
			case 1: return new PlaylistsGridAndListView(context, fragment.dataObject, fragment.dataSource, MusicObject$DataType.TOP, fragment, fragment.getDisplayWidth(), fragment.readOnly, fragment.auxButtonType, fragment.auxEnabled);
			case 2: return new PlaylistsGridAndListView(context, fragment.dataObject, fragment.dataSource, MusicObject$DataType.NEW, fragment, fragment.getDisplayWidth(), fragment.readOnly, fragment.auxButtonType, fragment.auxEnabled);
		}
		return null;
	}

	@Override
	public final void prepareTab(Context context, int position) {
		//
		// Initialize the data type
		//
		if (fragment.dataSource == MusicObject$DataSource.HOT) {
			// Only the HOT source sets the data type from the position, and for other sources
			// dataType is left as it was.
			switch (position) {
				case 0: fragment.dataType = MusicObject$DataType.ALL; break;
				case 1: fragment.dataType = MusicObject$DataType.TOP; break;
				case 2: fragment.dataType = MusicObject$DataType.NEW; break;
			}
		}
		// The screen is tracked on every prepareTab call, and getScreenName is called only after
		// dataType has been updated.
		Analytics.getInstance().trackScreen(context, fragment.getScreenName(Tag.SCREEN_NAME));
	}
}
