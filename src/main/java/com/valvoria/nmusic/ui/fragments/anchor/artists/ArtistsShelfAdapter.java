/*
 * Cover adapter for artists: the cover image is the artist's wide image URL from MusicService, and
 * each cell shows the artist's name with the subtitle hidden.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter.ViewHolder;

public class ArtistsShelfAdapter extends AbstractCoverAdapter {

	public ArtistsShelfAdapter(String title, MusicObject$DataSource dataSource) {
		super(title, dataSource);
	}

	@Override
	protected final String getCoverUrl(MusicObject obj) {
		return MusicService.getWideImageUrl((Artist) obj);
	}

	@Override
	protected final void bindView(Context context, AbstractCoverAdapter.ViewHolder rowHolder, MusicObject obj) {
		Artist artist	= (Artist) obj;

		rowHolder.titleView.setText(artist.getName());
		// The subtitle view is set to GONE, so it takes no space in the cell.
		rowHolder.subtitleView.setVisibility(View.GONE);
	}
}
