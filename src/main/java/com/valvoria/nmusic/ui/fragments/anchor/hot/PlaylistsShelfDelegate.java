/*
 * Forwards taps from a playlists shelf on the hot page to the page delegate. A playlist opens with
 * the shelf's data source, and "see all" requests the full list with no parent object.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf$Delegate;

final class PlaylistsShelfDelegate implements PlaylistsShelf$Delegate {

	final HotFragmentPage page;

	PlaylistsShelfDelegate(HotFragmentPage page) {
		this.page = page;
	}

	@Override
	public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject) {
		// The shelf must pass only playlists; anything else fails this cast with a
		// ClassCastException.
		Playlist playlist = (Playlist) musicObject;
		page.delegate.onDataSourceChanged(dataSource, playlist);
	}

	@Override
	public final void onSeeAllClicked(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
		page.delegate.onDataChanged(objectType, dataSource, dataType, null);
	}

}
