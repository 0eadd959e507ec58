/*
 * Cover adapter for playlist shelf items. It uses the playlist's wide image URL from MusicService
 * as the cover. Each item shows its name and a formatted track count, and both texts are cleared
 * for a null item.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter.ViewHolder;
import com.valvoria.nmusic.util.CountFormatter;

public class PlaylistsShelfAdapter extends AbstractCoverAdapter {

	/**
	 * Constructs a new playlist covers shelf adapter.
	 *
	 * @param source - The data source for playlists.
	 */
	public PlaylistsShelfAdapter(MusicObject$DataSource source) {
		super(PlaylistsShelfAdapter.class.getSimpleName(), source);
	}

	@Override
	protected final String getCoverUrl(MusicObject musicObject) {
		// The cast is unchecked, so every item handed to this adapter must be a Playlist.
		return MusicService.getWideImageUrl((Playlist) musicObject);
	}

	@Override
	protected final void bindView(Context context, AbstractCoverAdapter.ViewHolder holder, MusicObject musicObject) {
		Playlist playlist;

		// Clearing both texts for a null item stops a reused holder from showing a stale name or
		// count.
		if ((playlist = (Playlist) musicObject) != null) {
			holder.titleView.setText(playlist.getName());
			holder.subtitleView.setText(CountFormatter.formatTrackCount(context, playlist.getTotalTracks()));
		}
		else {
			holder.titleView.setText(null);
			holder.subtitleView.setText(null);
		}
	}

}
