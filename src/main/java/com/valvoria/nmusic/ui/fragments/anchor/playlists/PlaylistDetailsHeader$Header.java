/*
 * A view holder for the playlist header that shows the playlist name as the title and its
 * creator's name as the subtitle, and wires the edit toggle to the delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.Creator;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common.AlbumOrPlaylistDetailsHeader$Header;

/**
 * View holder for playlist details header.
 */
public class PlaylistDetailsHeader$Header extends AlbumOrPlaylistDetailsHeader$Header<Playlist> {

	public PlaylistDetailsHeader$Header(Playlist musicObject, View view, PlaylistDetailsHeader$Delegate delegate, boolean offline) {
		super(musicObject, view, delegate, offline);
		// Enabled only for an editable playlist while online: an editable playlist in offline mode
		// gets a disabled button, and that button is also hidden.
		this.editButton.setEnabled(musicObject != null && musicObject.isEditable() && !this.offline);
		// Taps go through HeaderSelectToggleListener to the delegate, whose onEditToggled handles
		// the mode change.
		this.editButton.setOnClickListener(new HeaderSelectToggleListener(this, delegate));
		this.editButton.setVisibility(this.offline ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void bind(Context context, Playlist musicObject) {
		super.bind(context, musicObject);
		// Both text fields are cleared when there is no playlist, so a recycled view does not keep
		// stale text.
		if (this.musicObject == null) {
			this.title.setText(null);
			this.subtitle.setText(null);
		} else {
			this.title.setText(this.musicObject.getName());
			Creator creator = musicObject.getCreator();
			// A playlist without a creator gets an empty subtitle.
			if (creator != null) {
				this.subtitle.setText(creator.getName());
			} else {
				this.subtitle.setText(null);
			}
		}
	}
}
