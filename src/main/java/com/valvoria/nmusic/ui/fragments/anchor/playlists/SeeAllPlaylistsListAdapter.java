/*
 * List adapter for the all-playlists screen. Rows come from SeeAllPlaylistsListViewFactory, and no
 * item can be selected. A playlist's wide image URL is used as its cover only when the playlist
 * has tracks.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

public class SeeAllPlaylistsListAdapter extends AbstractListViewAdapter {

	/**
	 * Read from LayoutSelector once per adapter at construction; being final, it never changes
	 * afterward.
	 */
	public final int coverSize = LayoutSelector.getInstance().getLayout(1);

	/**
	 * Constructs a new instance of the adapter.
	 */
	public SeeAllPlaylistsListAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> clickListener,
	                                  boolean isSelectable, AbstractGridAndListViewAdapter$EAuxButtonType secondaryButtonType, boolean showCoverOverlay) {
		// Arguments are passed through unchanged, with the simple class name inserted as the
		// second argument.
		super(context, SeeAllPlaylistsListAdapter.class.getSimpleName(), dataSource, dataType, clickListener, isSelectable, secondaryButtonType, showCoverOverlay);
	}

	@Override
	protected AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Playlist> createRowFactory() {
		// Each call returns a new row factory bound to this adapter.
		return new SeeAllPlaylistsListViewFactory(this);
	}

	@Override
	protected final boolean canSelectItem(MusicObject currentItem) {
		return false;
	}

	@Override
	protected final String getItemImageUrl(MusicObject currentItem) {
		// The cast is unchecked, so a non-Playlist item throws here, and a null item fails at
		// getTotalTracks.
		Playlist currentPlaylist = ((Playlist) currentItem);

		// Five tracks yields MusicService.getWideImageUrl(playlist); zero tracks yields null, so
		// such a row gets no cover URL.
		return currentPlaylist.getTotalTracks() > 0 ?
				MusicService.getWideImageUrl(currentPlaylist) :
				null;
	}
}
