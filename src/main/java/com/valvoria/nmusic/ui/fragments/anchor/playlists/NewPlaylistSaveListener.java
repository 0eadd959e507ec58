package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.action_sheet.ActionSheetItem;
import com.valvoria.ui.action_sheet.ActionSheetItemListener;

import java.util.ArrayList;

/**
 * Save: creates a playlist from the pane's title and description rows holding the pane's music
 * object (the selected one, else the context one), then finishes the sheet.
 */
final class NewPlaylistSaveListener implements ActionSheetItemListener {
	final NewPlaylistActionSheetPane pane;
	final Context context;

	NewPlaylistSaveListener(NewPlaylistActionSheetPane pane, Context context) {
		this.pane = pane;
		this.context = context;
	}

	@Override
	public final void onItemSelected(int which) {
		ArrayList<ActionSheetItem> items = pane.getItems();
		Object[] payload = pane.getPayload();
		MusicObject musicObject = payload == null ? null : (MusicObject) (payload[1] != null ? payload[1] : payload[0]);
		if (AddToPlaylistActionSheetPane.createPlaylist(items.get(0).titleText, items.get(1).titleText, musicObject) && pane.listener != null) {
			pane.listener.onDone();
		}
	}
}
