/*
 * Forwards taps from an albums shelf on the hot page to the page's delegate. Tapping an album
 * opens it as a new data source, and "see all" asks for the full list of that object type with no
 * parent object.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;

final class AlbumsShelfDelegate implements AlbumsShelfAbstract$Delegate {

	final HotFragmentPage page;

	AlbumsShelfDelegate(HotFragmentPage page) {
		this.page = page;
	}

	@Override
	public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject) {
		// The shelf must pass only albums; any other object fails this cast with a
		// ClassCastException.
		Album album = (Album) musicObject;
		page.delegate.onDataSourceChanged(dataSource, album);
	}

	@Override
	public final void onSeeAllClicked(MusicObject$MusicObjectType objectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
		page.delegate.onDataChanged(objectType, dataSource, dataType, null);
	}

}
