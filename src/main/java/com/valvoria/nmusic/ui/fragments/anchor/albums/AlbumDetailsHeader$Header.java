/*
 * Album header holder. After the base bind, it fills the title with the main artist's name and the
 * subtitle with the album name.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common.AlbumOrPlaylistDetailsHeader$Header;

public class AlbumDetailsHeader$Header extends AlbumOrPlaylistDetailsHeader$Header<Album>
{

	public AlbumDetailsHeader$Header(final Album album, final View view, final AlbumDetailsHeader$Delegate delegate,
			final boolean offline)
	{
		super(album, view, delegate, offline);
	}

	@Override
	public final void bind(final Context context, final Album musicObject)
	{
		// Runs first so that this.musicObject and its favourite flag are current before the texts
		// below read them.
		super.bind(context, musicObject);
		if (this.musicObject == null)
		{
			title.setText(null);
			subtitle.setText(null);
			coverImage.unload();
			playButton.setEnabled(false);
		}
		else
		{
			final Artist mainArtist = this.musicObject.getMainArtist();
			/*
			 * If it has a main artist.
			 */
			if (mainArtist != null)
			{
				/*
				 * Set the artist's name.
				 */
				title.setText(mainArtist.getName());
			}
			else
			{
				/*
				 * Otherwise, set it to empty.
				 */
				title.setText(null);
			}
			subtitle.setText(this.musicObject.getName());
			// Play is enabled only when the album allows streaming; the offline flag plays no part
			// here.
			playButton.setEnabled(this.musicObject.isStreamingAllowed());
		}
	}

}
