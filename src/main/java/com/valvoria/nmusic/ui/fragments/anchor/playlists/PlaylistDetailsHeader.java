/*
 * A playlist header that can rebind its views after a user-playlist operation completes. It
 * registers as an operation-result listener in the constructor and unregisters in saveState.
 * requestReload arms a one-shot flag, and the next USER_PLAYLIST result unloads each holder's
 * cover and rebinds it. setEditing mirrors the page's edit mode on every holder's edit button.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Target;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common.AlbumOrPlaylistDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

/**
 * Playlist details header.
 */
public class PlaylistDetailsHeader extends AlbumOrPlaylistDetailsHeader<Playlist, PlaylistDetailsHeader$Header> implements UserDataAPI$OperationResultListener {
	/**
	 * Armed by requestReload and cleared after one rebind.
	 */
	private boolean	pendingReload	= false;

	public PlaylistDetailsHeader(Context context, Playlist musicObject, PlaylistDetailsHeader$Delegate delegate, int imagePlaceHolderSize,
		boolean offline) {
		super(context, musicObject, (short)2, delegate, imagePlaceHolderSize, offline);
		// Paired with the removal in saveState.
		UserDataFacade.setOperationResultListener(this);
	}

	@Override
	protected final PlaylistDetailsHeader$Header createHolder(View view) {
		return new PlaylistDetailsHeader$Header(this.musicObject, view, (PlaylistDetailsHeader$Delegate)this.delegate, this.offline);
	}

	@Override
	public final void onResult(UserDataAPI$OperationResult result) {
		// All three conditions must hold: results for other targets, a missing context or an
		// unarmed flag leave the holders unchanged.
		if (result.target == UserDataAPI$OperationResult$Target.USER_PLAYLIST && this.context != null && this.pendingReload) {
			for (PlaylistDetailsHeader$Header holder : this.holders) {
				// The cover is unloaded before rebinding so the image is loaded again instead of
				// being kept.
				holder.coverImage.unload();
				holder.bind(this.context, this.musicObject);
			}
			this.pendingReload = false;
		}
	}

	public final void requestReload() {
		this.pendingReload = true;
	}

	/**
	 * Shows the page's edit mode on the edit toggle of every holder.
	 */
	final void setEditing(boolean editing) {
		for (PlaylistDetailsHeader$Header holder : this.holders) {
			holder.editButton.setSelected(editing);
		}
	}

	@Override
	public final void saveState(Bundle outState) {
		// Unregisters before the superclass saves, so no result reaches a header that is being
		// torn down.
		UserDataFacade.removeOperationResultListener(this);
		super.saveState(outState);
	}
}
