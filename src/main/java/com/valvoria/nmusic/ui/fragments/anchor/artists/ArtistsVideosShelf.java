/*
 * Shelf of an artist's videos, held as tracks. Each page comes from MusicService.loadArtistVideos
 * from the requested index, and the returned tracks are appended to the covers adapter, which is
 * then refreshed. It uses the VIDEOS data type with no data source, one row, the TRACK object
 * type, and a VideosShelfAdapter built from the shelf key and data source.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ListAdapter;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.anchor.videos.VideosShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.views.CoversShelf;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

import java.util.ArrayList;

public class ArtistsVideosShelf extends CoversShelf implements TrackContentDelegate {
	/**
	 * Artist whose videos hasItemAt requests.
	 */
	private final Artist artist;

	public ArtistsVideosShelf(Context context, Artist artist, int maxItems, ArtistsVideosShelf$Delegate delegate) {
		super(ArtistsVideosShelf.class.getSimpleName(), context, null, MusicObject$DataType.VIDEOS, maxItems, delegate);
		this.artist	= artist;
	}

	@Override
	public final int getPageSize() { return 1006; }

	/**
	 * No placeholder view is created for this shelf.
	 */
	@Override
	public final AbstractPlaceholderView createPlaceholder(Context context) { return null; }

	@Override
	public final String getTitle(Resources res) { return res.getString(R.string.lbl_shelf_videos); }

	@Override
	public final void onContentLoaded(ArrayList<Track> tracks, int total) {
		((CoversShelfAdapter) listAdapter).addAll(tracks);
		((CoversShelfAdapter) listAdapter).notifyDataSetChanged();
	}

	@Override
	protected final boolean hasItemAt(int index) {
		return MusicService.loadArtistVideos(artist, this, index);
	}

	@Override
	protected final int getRowCount() { return 1; }

	@Override
	public final String getSeeAllText(Resources res) { return res.getString(R.string.lbl_shelf_see_all); }

	/**
	 * Reports TRACK, matching the Track items its delegate and onContentLoaded handle;
	 * ArtistsShelfAbstract would report ARTIST.
	 */
	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() { return MusicObject$MusicObjectType.TRACK; }

	@Override
	protected final ListAdapter createAdapter() {
		return new VideosShelfAdapter(key, dataSource);
	}
}
