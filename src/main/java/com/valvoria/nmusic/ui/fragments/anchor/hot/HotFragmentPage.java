/*
 * Hot page listing banners, playlist and album shelves, and tracks for the HOT data source. The
 * header is passed in rather than created. createAdapter reads the delegate's HotSummary to decide
 * which rows to add, and wires each row's clicks to small listener classes that call back into
 * this page's delegate. Tracks are loaded through MusicService with fixed HOT and ALL arguments.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.HotSummary;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelf;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

import java.util.ArrayList;

public class HotFragmentPage extends TrackSetDetailsPageA3<MusicObject, TrackSetDetailsHeaderViewHolder<MusicObject>, HotFragmentHeader$Header> {

	final TrackSetDetailsHeader header3;

	public HotFragmentPage(Context context, String parentName, TrackSetDetailsHeader header3, View rootView, HotFragmentPage$Delegate delegate, boolean allowUndo) {
		super(context, parentName, null, delegate, rootView, allowUndo, -1);
		this.header3 = header3;
	}

	@Override
	protected final TrackSetDetailsHeader<MusicObject, HotFragmentHeader$Header> createHeader(Context context) {
		// No header is built here; the page uses header3, supplied through the constructor.
		return null;
	}

	@Override
	protected final TrackSetDetailsPageAAdapter$OnClickListener createClickListener() {
		return new PageClickListener(this);
	}

	@Override
	protected final TrackSetDetailsPageAAdapter createAdapter(Context context, MusicObject musicObject) {
		
		HotPageAdapter adapter = new HotPageAdapter(context, getClass().getSimpleName(), new PageTrackClickListener(this));

		HotSummary summary = ((HotFragmentPage$Delegate) delegate).getSummary();
		
		// Without a summary the adapter is returned empty, with no banner row, shelves or track
		// shelf.
		if (summary != null) {
			
			if (summary.getBannersCount() > 0) {

				// The banner row is added only when the summary reports banners, and it comes
				// first; its attach listener refreshes the header's banners.
				adapter.addRow(new TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow(headerView, new HeaderAttachListener(this)));
			}

			ArrayList<AbstractShelf> shelves = new ArrayList<>();

			// Playlists are added before albums, which sets their order on the page; a zero count
			// omits the shelf.
			if (summary.getPlaylistsCount() > 0) {

				shelves.add(new PlaylistsShelf(context, MusicObject$DataSource.HOT, MusicObject$DataType.ALL, summary.getPlaylistsCount(), new PlaylistsShelfDelegate(this)));
			}

			if (summary.getAlbumsCount() > 0) {
				
				shelves.add(new AlbumsShelf(context, MusicObject$DataSource.HOT, MusicObject$DataType.ALL, summary.getAlbumsCount(), new AlbumsShelfDelegate(this)));
			}

			adapter.addShelves(shelves.toArray(new AbstractShelf[shelves.size()]));
			// The track shelf is added only when a summary exists, after the other shelves.
			addTrackShelf();
		}
		
		return adapter;
	}

	@Override
	protected final boolean loadTracks(MusicObject musicObject, TrackContentDelegate contentDelegate) {
		// Both arguments are unused. Tracks always load for HOT with type ALL, with this page as
		// the delegate and request code 0.
		return MusicService.loadTracks(null, MusicObject$DataSource.HOT, MusicObject$DataType.ALL, this, 0);
	}
}
