/*
 * Shelf of artists similar to one given artist, using the SIMILAR data type and no data source.
 * Each page is loaded with MusicService.loadSimilarArtists from the requested index, and this
 * shelf receives the results through ArtistsShelfAbstract. It shows no placeholder.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

public class ArtistsSimilarsShelf extends ArtistsShelfAbstract {
	/**
	 * The artist whose similar artists are loaded, fixed at construction.
	 */
	private final Artist artist;

	public ArtistsSimilarsShelf(Context context, Artist artist, int maxItems, ArtistsSimilarsShelf$Delegate delegate) {
		super(ArtistsSimilarsShelf.class.getSimpleName(), context, null, MusicObject$DataType.SIMILAR, maxItems, delegate);
		this.artist	= artist;
	}

	@Override
	public final int getPageSize() { return 1005; }

	@Override
	public final AbstractPlaceholderView createPlaceholder(Context context) { return null; }

	@Override
	public final String getTitle(Resources res) { return res.getString(R.string.lbl_shelf_similar_artists); }

	@Override
	protected final boolean hasItemAt(int index) {
		return MusicService.loadSimilarArtists(artist, this, index);
	}

	@Override
	public final String getSeeAllText(Resources res) { return res.getString(R.string.lbl_shelf_see_all); }
}
