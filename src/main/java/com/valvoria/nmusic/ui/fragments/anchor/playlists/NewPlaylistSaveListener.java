package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.widget.Toast;

import com.valvoria.ui.action_sheet.ActionSheetItemListener;

/**
 * Shows a toast on selection; the item id and pane are not used.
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
		Toast.makeText(context, "TODO - SAVE", Toast.LENGTH_LONG).show();
	}
}
