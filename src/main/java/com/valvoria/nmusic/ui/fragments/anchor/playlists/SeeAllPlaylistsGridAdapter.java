/*
 * Grid adapter for the all-playlists screen. It builds its rows through
 * SeeAllPlaylistsGridViewFactory and reports no item as selectable. It supplies a cover URL only
 * for playlists that contain tracks. Constructor arguments go straight to the base class, with the
 * simple class name added.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory;

public class SeeAllPlaylistsGridAdapter extends AbstractListViewGridAdapter {

	/**
	 * Constructs a new instance of the adapter.
	 */
	public SeeAllPlaylistsGridAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$GridViewSpec metrics,
	                                  AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> clickListener, boolean isSelectable, boolean isParent,
	                                  AbstractGridAndListViewAdapter$EAuxButtonType secondaryButtonType, boolean showCoverOverlay) {
		super(context, SeeAllPlaylistsGridAdapter.class.getSimpleName(),
				dataSource, dataType,
				metrics, clickListener,
				isSelectable, isParent,
				secondaryButtonType, showCoverOverlay);
	}

	@Override
	protected AbstractListViewGridAdapter.GridRowViewHolder.ViewFactory<Playlist> createViewFactory() {
		// Each call returns a new factory bound to this adapter.
		return new SeeAllPlaylistsGridViewFactory(this);
	}

	@Override
	protected final boolean canSelectItem(MusicObject currentItem) {
		return false;
	}

	@Override
	protected final String getItemImageUrl(MusicObject currentItem) {
		// The cast is unchecked: a non-Playlist item throws ClassCastException, and a null item
		// throws NullPointerException at getTotalTracks.
		Playlist currentPlaylist = ((Playlist) currentItem);

		// A playlist with 3 tracks gets MusicService.getWideImageUrl(playlist). A playlist with 0
		// tracks, or any count not above 0, gets null, so no cover image is requested for it.
		return currentPlaylist.getTotalTracks() > 0 ?
				MusicService.getWideImageUrl(currentPlaylist) :
				null;
	}

}
