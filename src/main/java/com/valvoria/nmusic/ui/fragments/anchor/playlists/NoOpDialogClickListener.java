/*
 * Dialog button handler whose onClick takes no action, whichever dialog or button index it
 * receives.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.DialogInterface;

import com.valvoria.nmusic.ButtonClickListener;

final class NoOpDialogClickListener implements ButtonClickListener {
	final PlaylistDetailsPage page;

	NoOpDialogClickListener(PlaylistDetailsPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// NOOP
	}
}
