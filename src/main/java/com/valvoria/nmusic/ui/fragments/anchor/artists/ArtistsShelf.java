/*
 * Artist shelf for a data source. It loads each page through MusicService.loadArtists with this
 * shelf as the content delegate, shows no placeholder, and uses fixed resource strings for its
 * title and its see-all label. Item handling comes from ArtistsShelfAbstract.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

public class ArtistsShelf extends ArtistsShelfAbstract {
	public ArtistsShelf(final String title, Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, ArtistsShelf$Delegate delegate) {
		super(title, context, dataSource, dataType, -1, delegate);
	}

	@Override
	public final int getPageSize() { return 1003; }

	@Override
	public final AbstractPlaceholderView createPlaceholder(Context context) { return null; }

	@Override
	public final String getTitle(Resources res) { return res.getString(R.string.lbl_shelf_artists); }

	@Override
	protected final boolean hasItemAt(int index) {
		// Passes the requested index straight to the loader and returns its result.
		return MusicService.loadArtists(dataSource, this, index);
	}

	@Override
	public final String getSeeAllText(Resources res) { return res.getString(R.string.lbl_shelf_see_all); }
}
