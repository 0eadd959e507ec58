/*
 * Binds albums into shelf cover cells: the title shows the album name and the subtitle shows its
 * main artist's name, while the cover image URL comes from MusicService.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.AbstractCoverAdapter.ViewHolder;

public class AlbumsShelfAdapter extends AbstractCoverAdapter {

	@Override
	protected final void bindView(Context aContext,
			AbstractCoverAdapter.ViewHolder aViewHolder,
			MusicObject aMusicObject) {
		// The cast assumes the shelf holds only Album objects, as the AlbumsShelfAbstract adapter
		// does.
		Album iApplet = ((Album) aMusicObject);
		aViewHolder.titleView.setText(iApplet.getName());
		if (iApplet.getMainArtist() != null) {
			aViewHolder.subtitleView.setText(iApplet.getMainArtist().getName());
		} else {
			// Clears the subtitle when there is no main artist, so a rebound holder does not keep
			// an earlier album's artist.
			aViewHolder.subtitleView.setText(null);
		}
	}

	@Override
	protected final String getCoverUrl(MusicObject aMusicObject) {
		// The album's cover comes from its wide image URL.
		return (MusicService.getWideImageUrl((Album) aMusicObject));
	}

	public AlbumsShelfAdapter(String aTag,
			MusicObject$DataSource aDataSource) {
		super(aTag, aDataSource);
	}
}
