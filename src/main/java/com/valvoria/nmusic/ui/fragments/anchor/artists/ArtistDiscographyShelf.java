/*
 * Shelf of an artist's albums, titled as discography or other releases according to its data type.
 * It pages through MusicService.loadArtistAlbums for the artist given by setArtist and appends
 * each loaded batch to its covers adapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;

import java.util.ArrayList;

public class ArtistDiscographyShelf extends AlbumsShelfAbstract {
	private Artist artist;
	private Album album;

	public ArtistDiscographyShelf(Context context, MusicObject$DataType dataType,
			int maxItems, AlbumsShelfAbstract$Delegate delegate) {
		super(ArtistDiscographyShelf.class.getSimpleName(), context, null, dataType, maxItems, delegate);
		this.artist		= null;
		this.album		= null;
	}

	@Override
	public final int getPageSize() { return 1004; }

	/**
	 * Returns this so it can be chained onto the constructor; hasItemAt uses the artist, so it
	 * must be set before loading starts.
	 */
	public final ArtistDiscographyShelf setArtist(Artist artist) {
		this.artist	= artist;
		return this;
	}

	@Override
	public final String getTitle(Resources res) {
		String title		= null;
		// Only OTHER_RELEASES and DISCOGRAPHY have titles; a null type or any other type throws
		// IllegalArgumentException.
		if (dataType == MusicObject$DataType.OTHER_RELEASES) {
			title	= res.getString(R.string.lbl_shelf_other_releases);
		}
		else if (dataType == MusicObject$DataType.DISCOGRAPHY) {
			title	= res.getString(R.string.lbl_shelf_discography);
		}
		else if (dataType == null) {
			throw new IllegalArgumentException(String.format("Source must be set first!"));
		}
		else {
			throw new IllegalArgumentException(String.format("Not ready for '%s' source!", dataType.name()));
		}
		return title;
	}

	@Override
	public final void onContentLoaded(ArrayList<Album> albums, int count) {
		// When an album is set, each loaded album with the same id is skipped, which leaves that
		// album out of the shelf; otherwise the batch is added whole.
		if (album != null) {
			for (Album item : albums) {
				if (item.getId().compareTo(album.getId()) != 0) {
					((CoversShelfAdapter) listAdapter).add(item);
				}
			}
		}
		else {
			((CoversShelfAdapter) listAdapter).addAll(albums);

		}

		((CoversShelfAdapter) listAdapter).notifyDataSetChanged();
	}

	@Override
	protected final boolean hasItemAt(int index) {
		return MusicService.loadArtistAlbums(this, artist, dataType, index);
	}
}
