/*
 * Binds video tracks into shelf cover cells. Each cell shows only the track name as its title,
 * with the subtitle hidden, and takes its cover image URL from MusicService for that track.
 */
package com.valvoria.nmusic.ui.fragments.anchor.videos;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter.ViewHolder;

public class VideosShelfAdapter extends AbstractCoverAdapter 
{
	public VideosShelfAdapter(String layoutKeyPrefix, final MusicObject$DataSource dataSource) {
		super(layoutKeyPrefix, dataSource);
	}
	
	@Override
	protected final void bindView(
			final Context context, 
			final AbstractCoverAdapter.ViewHolder viewHolder,
			final MusicObject item) {
		// The cast requires shelf items to be Track instances; any other MusicObject throws
		// ClassCastException.
		final Track track = (Track) item;
		viewHolder.titleView.setText(track.getName());
		// GONE removes the subtitle from the layout, so it takes no space and the cell shows the
		// title alone.
		viewHolder.subtitleView.setVisibility(View.GONE);
	}
	
	@Override
	protected final String getCoverUrl(final MusicObject item) {
		final Track track = (Track) item;
		return MusicService.getObjectUrl(track, -1, true);
	}
}
