/*
 * Displays video tracks as a list or grid, and fetches them itself as the TrackContentDelegate for
 * MusicService. loadData picks the artist or channel video request by the object's type and passes
 * this view and its hashCode as the request id. onContentLoaded appends each delivered batch to
 * every adapter from getAdapters. Both adapters reuse the track list and grid adapters, and each
 * picks its aux button from the data source rather than from the parameter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.videos;

import android.content.Context;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksGridAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.SeeAllTracksListAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

import java.util.ArrayList;

public class VideosGridAndListView extends AbstractGridAndListView<Track> implements TrackContentDelegate
{
	public VideosGridAndListView(
			Context context, 
			MusicObject dataObject,
			MusicObject$DataSource dataSource,
			MusicObject$DataType dataType,
			AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> cellClickListener,
			int activeViewMode,
			boolean readOnly,
			AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
			boolean auxEnabled)
	{
		super(context, 
			dataObject,
			dataSource, 
			dataType, 
			VideosGridAndListView.class.getSimpleName(),
			cellClickListener,
			activeViewMode,
			readOnly,
			auxButtonType, 
			auxEnabled);
	}

	@Override
	protected final MusicObject$MusicObjectType getMusicObjectType() {
		return MusicObject$MusicObjectType.VIDEO;
	}
	
	@Override
	protected final AbstractGridAndListViewAdapter<Track> createAdapter(
			Context context,
			MusicObject$DataSource dataSource,
			MusicObject$DataType dataType,
			boolean editable,
			AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
			boolean selectable, 
			boolean auxEnabled) 
	{
		// The auxButtonType parameter is ignored: an ARTIST source gets SHARE and any other source
		// gets MORE_OPTIONS. SeeAllVideosFragment.onAuxButtonClick handles the chosen type.
		return new SeeAllTracksListAdapter(
			context, 
			dataSource, 
			dataType, 
			cellClickListener, 
			null,
			editable,
			dataSource == MusicObject$DataSource.ARTIST 
				? AbstractGridAndListViewAdapter$EAuxButtonType.SHARE 
				: AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, 
			auxEnabled);
	}
	
	@Override
	protected final AbstractGridAndListViewAdapter<Track> createGridAdapter(
			Context context,
			AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, 
			MusicObject$DataSource dataSource,
			MusicObject$DataType dataType,
			boolean editable,
			boolean selectable,
			AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, 
			boolean auxEnabled) 
	{
		// The aux choice is the same as in the list adapter, but the last flag is passed as true
		// whatever auxEnabled says.
		return new SeeAllTracksGridAdapter(
			context, 
			dataSource, 
			dataType, 
			gridViewSpec, 
			cellClickListener, 
			editable,
			selectable,
			dataSource == MusicObject$DataSource.ARTIST
				? AbstractGridAndListViewAdapter$EAuxButtonType.SHARE 
				: AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS,
			true);
	}
	
	/**
	 * Starts the video fetch and returns the service's result. hashCode()
	 * is the request id that comes back in updateAdapters.
	 */
	@Override
	protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
		// A null music object requests nothing, and false is returned.
		boolean result = false;
		if (musicObject != null) {
			final MusicObject$MusicObjectType musicObjectType = musicObject.getMusicObjectType();
			switch (musicObjectType) {
				case ARTIST:
					result = MusicService
						.loadArtistVideos((Artist)musicObject, this, hashCode());
					break;
				case CHANNEL:
					result = MusicService
						.loadChannelVideos((Channel)musicObject, this, hashCode());
					break;
				// Every type other than ARTIST or CHANNEL throws here instead of returning false;
				// a VIDEO object, for example, fails this way.
				default:
				throw new UnsupportedOperationException(
						String.format(
								"See All Videos is not yet implemented for objects of type %s", 
								musicObjectType.name()));
			}
		}
		
		return result;
	}
	
	@Override
	public final void onContentLoaded(final ArrayList<Track> items, final int id) {
		// The id is not checked, and items are appended rather than replacing earlier ones, so
		// each call adds to what is already shown. Every adapter receives the same list.
		for (final AbstractGridAndListViewAdapter<Track> adapter : getAdapters()) {
			adapter.addItems(items);
			adapter.notifyDataSetChanged();
		}
	}
}
