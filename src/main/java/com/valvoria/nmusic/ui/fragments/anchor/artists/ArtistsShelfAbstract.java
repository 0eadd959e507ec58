/*
 * Base for artist cover shelves. It fixes the shelf to one row and the ARTIST object type, and
 * builds an ArtistsShelfAdapter from the shelf key and data source. As content delegate, it
 * appends each loaded batch of artists to the covers adapter and refreshes it. Subclasses supply
 * the page loader, the title and the page size.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.widget.ListAdapter;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.ArtistContentDelegate;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;
import com.valvoria.nmusic.ui.fragments.shelves.views.CoversShelf;

import java.util.ArrayList;

public abstract class ArtistsShelfAbstract extends CoversShelf implements ArtistContentDelegate {
	public ArtistsShelfAbstract(final String title, Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, int maxItems, AbstractShelf.Delegate delegate) {
		super(title, context, dataSource, dataType, maxItems, delegate);
	}

	@Override
	public final void onContentLoaded(ArrayList<Artist> artists, int total) {
		((CoversShelfAdapter) listAdapter).addAll(artists);
		((CoversShelfAdapter) listAdapter).notifyDataSetChanged();
	}

	@Override
	protected final int getRowCount() { return 1; }

	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() { return MusicObject$MusicObjectType.ARTIST; }

	@Override
	public final ListAdapter createAdapter() {
		return new ArtistsShelfAdapter(key, dataSource);
	}
}
