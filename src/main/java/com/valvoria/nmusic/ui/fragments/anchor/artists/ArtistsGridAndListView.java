/*
 * Lists artists in list and grid form for a data source, a genre, or an artist's similar artists.
 * loadData starts the request that fits the data object, with this view as the content delegate.
 * onContentLoaded appends each returned batch to every adapter from getAdapters and refreshes it,
 * so the list and the grid receive the same items.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.ArtistContentDelegate;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

import java.util.ArrayList;

public class ArtistsGridAndListView extends AbstractGridAndListView<Artist> implements ArtistContentDelegate {

	public ArtistsGridAndListView(Context context, MusicObject dataObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$OnCellItemClickListener<Artist> cellClickListener, final int preferredRowCount, boolean readOnly, AbstractGridAndListViewAdapter$EAuxButtonType extraButton, boolean enableCaching) {
		// The class's simple name goes to the base as this view's name.
		super(context, dataObject, dataSource, dataType, ArtistsGridAndListView.class.getSimpleName(), cellClickListener, preferredRowCount, readOnly, extraButton, enableCaching);
	}


	@Override
	protected final MusicObject$MusicObjectType getMusicObjectType() {
		return MusicObject$MusicObjectType.ARTIST;
	}

	@Override
	protected final AbstractGridAndListViewAdapter<Artist> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
		// The list adapter takes the caller's aux button type and is not given the selectable
		// flag, unlike the grid.
		return new SeeAllArtistsListAdapter(context, dataSource, dataType, cellClickListener, editable, auxButtonType, auxEnabled);
	}

	@Override
	protected final AbstractGridAndListViewAdapter<Artist> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
		// The grid always uses the FOLLOW button and passes true, whatever auxButtonType the caller
		// gave.
		return new SeeAllArtistsGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, true, selectable, AbstractGridAndListViewAdapter$EAuxButtonType.FOLLOW, auxEnabled);
	}

	@Override
	public final void onContentLoaded(ArrayList<Artist> artists, int step) {
		// Each batch is appended rather than swapped in, so the adapters grow with every page that
		// arrives.
		ArrayList<AbstractGridAndListViewAdapter<Artist>> adapters	= getAdapters();

		for (AbstractGridAndListViewAdapter<Artist> adapter : adapters) {
			adapter.addItems(artists);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
		boolean hasNext = false;

		// Every request starts at index 0. Without a data object, artists for the data source are
		// loaded, and a genre loads its artists. An artist loads similar artists only for the
		// SIMILAR data type. Any other pairing starts no request and returns false; for example,
		// an artist with DISCOGRAPHY returns false.
		if (musicObject != null) {
			hasNext	= musicObject.getMusicObjectType() == MusicObject$MusicObjectType.GENRE ?
					MusicService.loadGenreArtists((Genre)musicObject, this, 0) : musicObject.getMusicObjectType() == MusicObject$MusicObjectType.ARTIST ?
							dataType == MusicObject$DataType.SIMILAR ? MusicService.loadSimilarArtists((Artist) musicObject, this, 0) : hasNext : hasNext;
		}
		else {
			hasNext	= MusicService.loadArtists(dataSource, this, 0);
		}

		return hasNext;
	}
}
