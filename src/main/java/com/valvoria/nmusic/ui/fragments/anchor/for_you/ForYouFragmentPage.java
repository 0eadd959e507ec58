/*
 * Builds the For You page list from the delegate's ForYouSummary and keeps the separate header2 in
 * step with the adapter's tracks. createAdapter picks the rows from the summary counts, and
 * loadTracks starts a For You load only when the summary reports items. After content loads, after
 * a completed restore, and after insertions or removals, header2 receives new track data. On
 * pause, page changes and state saves it is only refreshed.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.ForYouSummary;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelf;
import com.valvoria.nmusic.ui.fragments.anchor.artists.ArtistsShelf;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

import java.util.ArrayList;

public class ForYouFragmentPage extends TrackSetDetailsPageA3<MusicObject, ForYouFragmentHeader$Header, ForYouFragmentHeader$Header> {

	/**
	 * Header kept in step with the list; it may be null, so every use in this class checks it
	 * first.
	 */
	final           ForYouFragmentHeader    header2;
	/**
	 * Records whether the last adapter built shows the no-data message instead of content.
	 */
	private         boolean showingNoData = false;

	public ForYouFragmentPage(Context context, String prefix, ForYouFragmentHeader header2, View headerView, ForYouFragmentPage$Delegate delegate,
	                          boolean caching) {
		super(context, prefix, null, delegate, headerView, caching, -1);
		this.header2 = header2;
	}

	@Override
	protected final TrackSetDetailsHeader<MusicObject, ForYouFragmentHeader$Header> createHeader(Context context) {
		// No built-in header is created; track content is shown through header2 and the headerView
		// row.
		return null;
	}

	@Override
	protected final TrackSetDetailsPageAAdapter$OnClickListener createClickListener() {
		return new ForYouSeeAllClickListener(this);
	}

	@Override
	protected final TrackSetDetailsPageAAdapter createAdapter(Context context, MusicObject anchor) {
		final ForYouTrackClickListener listener = new ForYouTrackClickListener(this);
		final TrackSetDetailsPageA3Adapter adapter = new TrackSetDetailsPageA3Adapter
				(context, getClass().getSimpleName(), listener, MusicObject$DataSource.FOR_YOU);

		final ForYouSummary summary = ((ForYouFragmentPage$Delegate) delegate).getSummary();
		// A missing summary or a total count of zero or less means no data, e.g. a total of 0
		// shows only the disclaimer.
		final boolean isNoData = summary == null || summary.getTotalCount() <= 0;
		if (!isNoData) {
			// The headerView row is added only when tracks exist, e.g. 0 tracks but 3 albums gives
			// just the albums shelf.
			if (summary.getTracksCount() > 0) {
				final ForYouAttachListener attachListener = new ForYouAttachListener(this);
				final TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow row = new TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow(headerView, attachListener);
				adapter.addRow(row);
			}
			// Shelves are collected with artists before albums and added in one call, so only
			// shelves with a positive count appear.
			ArrayList<AbstractShelf> shelves = new ArrayList<>();
			if (summary.getArtistsCount() > 0) {
				shelves.add(new ArtistsShelf(keyPrefix, context, MusicObject$DataSource.FOR_YOU, MusicObject$DataType.ALL,
				                             new ForYouArtistShelfDelegate(this)));
			}
			if (summary.getAlbumsCount() > 0) {
				shelves.add(new AlbumsShelf(context, MusicObject$DataSource.FOR_YOU, MusicObject$DataType.ALL, -1,
				                            new ForYouAlbumShelfDelegate(this)));
			}
			adapter.addShelves(shelves.toArray(new AbstractShelf[shelves.size()]));
		} else {
			// Nothing to show: display the disclaimer instead.
			String message = context.getResources().getString(R.string.lbl_foryou_nodata_disclaimer);
			adapter.addMessageRow(message);
		}
		showingNoData = isNoData;
		return adapter;
	}

	@Override
	public final void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		// Only after loading has completed, and with no object or a complete one, is header2
		// refilled instantly without broadcasting.
		if (completed) {
			if ((musicObject == null || (musicObject != null && musicObject.isComplete())) && header2 != null) {
				header2.updateTracks(adapter.getTracks(), false, true);
			}
		}
	}

	public final void refreshTrack(Track track) {
		// After the removal the whole data set is reported as changed, so the displayed list is
		// redrawn.
		adapter.removeTrack(track, true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onContentLoaded(ArrayList<Track> tracks, int reason) {
		// Base handling runs first, then header2 gets the adapter's track list with broadcast on
		// and instant off.
		super.onContentLoaded(tracks, reason);
		if (header2 != null) {
			header2.updateTracks(adapter.getTracks(), true, false);
		}
	}

	@Override
	protected final boolean loadTracks(MusicObject musicObject, TrackContentDelegate contentDelegate) {
		final ForYouSummary summary = ((ForYouFragmentPage$Delegate) delegate).getSummary();
		// With a missing summary or a total of zero or less, this returns false and nothing is
		// requested from MusicService.
		if (summary != null && summary.getTotalCount() > 0) {
			return MusicService.loadTracks(null, MusicObject$DataSource.FOR_YOU, MusicObject$DataType.ALL, this, 0);
		}
		return false;
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (header2 != null) {
			// Pausing only refreshes the header; no track list is passed.
			header2.refresh();
		}
	}

	@Override
	public final void onPageChanged(int state) {
		super.onPageChanged(state);
		if (header2 != null) {
			header2.refresh();
		}
	}

	@Override
	public final void saveState(Bundle outState) {
		super.saveState(outState);
		if (header2 != null) {
			// Unlike the header's own saveState, this only refreshes it and unregisters nothing.
			header2.refresh();
		}
	}

	@Override
	public final void onItemsInserted(int position) {
		super.onItemsInserted(position);
		if (header2 != null) {
			// Insertions pass no track list, only null with broadcast and instant both on.
			header2.updateTracks(null, true, true);
		}
	}

	@Override
	public final void onItemsRemoved(int position) {
		super.onItemsRemoved(position);
		if (header2 != null) {
			// Removals notify the header the same way as insertions.
			header2.updateTracks(null, true, true);
		}
	}

}
