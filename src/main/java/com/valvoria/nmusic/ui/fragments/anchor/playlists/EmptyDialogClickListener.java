/*
 * Does nothing when clicked. It is the listener given to the new-playlist dialog's Save button
 * while that dialog is being built.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final NewPlaylistActionListener owner;

	EmptyDialogClickListener(NewPlaylistActionListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
