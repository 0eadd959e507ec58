/*
 * Builds an artist's details page on the track-set details base. Its adapter's first row is the
 * header, followed by discography, similar-artist and video shelves and then the track shelf. An
 * incomplete artist gets only the header row at first. restoreState asks MusicService for the full
 * artist, and onEntryLoaded swaps the loaded entry in, rebuilds the shelves, reloads the tracks
 * and refreshes the header. The page itself is handed to each shelf delegate, to the click
 * listeners and to the header delegate, and it receives both the artist load and its track loads.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvoria.common.base.network.JsonCacheObject;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.ArtistSingleEntryDelegate;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

import java.util.ArrayList;

public class ArtistDetailsPage extends TrackSetDetailsPageA3 implements ArtistSingleEntryDelegate {
	public ArtistDetailsPage(Context context, Artist artist, View view, ArtistDetailsPage$Delegate delegate, boolean playingPage) {
		super(context, ArtistDetailsPage.class.getSimpleName(), artist, delegate, view, playingPage, -1);
	}

	/**
	 * Adds shelves only when the counted kinds differ from the adapter's shelf rows. Example:
	 * discography 5, other releases 2, similar 0 and videos 3 give expected 3. With no shelf rows
	 * yet, it builds the discography and video shelves, two in all. With three shelf rows already
	 * present, it does nothing.
	 */
	private final void addShelves(Context context, Artist artist, boolean restore, TrackSetDetailsPageAAdapter adapter) {
		ArrayList<AbstractShelf> shelves = new ArrayList<AbstractShelf>(2);
		// The counted kinds differ from the shelves built: other releases is counted but never
		// built. So the comparison with the adapter's shelf rows only gates rebuilding.
		int expected	= 0;

		expected += artist.getDiscographyCount() > 0 ? 1 : 0;
		expected += artist.getOtherReleasesCount() > 0 ? 1 : 0;
		expected += artist.getSimilarArtistsCount() > 0 ? 1 : 0;
		expected += artist.getVideoclipsCount() > 0 ? 1 : 0;

		if (expected != adapter.countShelfRows()) {
			if (artist.getDiscographyCount() > 0) {
				shelves.add(new ArtistDiscographyShelf(context, MusicObject$DataType.DISCOGRAPHY, artist.getDiscographyCount(), new AlbumsShelfDelegate(this)).setArtist(artist));
			}

			if (artist.getSimilarArtistsCount() > 0) {
				shelves.add(new ArtistsSimilarsShelf(context, artist, artist.getSimilarArtistsCount(), new ArtistsSimilarsShelfDelegate(this)));
			}

			if (artist.getVideoclipsCount() > 0) {
				shelves.add(new ArtistsVideosShelf(context, artist, artist.getVideoclipsCount(), new ArtistsVideosShelfDelegate(this)));
			}


			// An empty list is passed as null rather than as an empty array, and the track shelf
			// is added after the other shelves.
			adapter.addShelves(shelves.size() > 0 ? shelves.toArray(new AbstractShelf[shelves.size()]) : null);
			addTrackShelf();


			// Only the onEntryLoaded path passes restore, so the freshly built shelves there get
			// restoreState with no saved bundle.
			if (restore) {
				for (AbstractShelf shelf : shelves) {
					shelf.restoreState(null);
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final boolean loadTracks(MusicObject obj, TrackContentDelegate delegate) {
		return fetchArtist((Artist) obj);
	}

	private boolean fetchArtist(Artist artist) {
		return MusicService.loadTracks(artist, MusicObject$DataSource.ARTIST, null, this, 2);
	}

	@Override
	protected final TrackSetDetailsHeader<Artist, ArtistDetailsFloatingHeader$Header> createHeader(Context context) {
		return new ArtistDetailsFloatingHeader(context, (Artist) musicObject, new ArtistDetailsFloatingHeaderDelegate(this), flag);
	}

	@Override
	protected final TrackSetDetailsPageAAdapter$OnClickListener createClickListener() {
		return new ArtistDetailsPageClickListener(this);
	}

	@Override
	protected final TrackSetDetailsPageAAdapter createAdapter(Context context, MusicObject dataObject) {
		Artist artist						= (Artist) dataObject;
		TrackSetDetailsPageA3Adapter tmp	= new TrackSetDetailsPageA3Adapter(context, getClass().getSimpleName(), new ArtistTrackClickListener(this), MusicObject$DataSource.ARTIST);
		tmp.addRow(new TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow(headerView, null));
		// Shelves are added here only for a complete artist; otherwise they are added later in
		// onEntryLoaded.
		if (artist.isComplete()) {
			addShelves(context, artist, false, tmp);
		}
		return tmp;
	}

	@Override
	public final void restoreState(Bundle savedState) {
		// Requests the full artist only while it is incomplete and the page has not completed; the
		// result arrives in onEntryLoaded.
		if (!((Artist) musicObject).isComplete() && !completed) {
			MusicService.loadArtist((Artist)musicObject, this);
		}
		super.restoreState(savedState);
	}

	@Override
	public final void onEntryLoaded(Artist entry) {
		Artist artist				= entry;

		try {
			// musicObject is replaced first, so fetchArtist and the later header and adapter calls
			// see the loaded entry, and it stays replaced even when no context is returned below.
			musicObject			= artist;
			Context context		= ((ArtistDetailsPage$Delegate) delegate).getArtistContext(artist);

			if (context != null) {
				// The media shelf is removed before the shelves are rebuilt into the same adapter.
				adapter.removeMediaShelf();
				addShelves(context, artist, true, adapter);
				fetchArtist((Artist) musicObject);
				adapter.notifyDataSetChanged();
				header.updateObject(context, artist);
			}

		} catch (Exception | Error e) { }
	}


}
