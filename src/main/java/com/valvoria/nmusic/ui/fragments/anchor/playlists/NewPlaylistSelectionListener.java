/*
 * Passes the resource id of a tapped item unchanged to whichever listener the pane holds at tap
 * time, since the listener is read on each click.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import com.valvoria.ui.action_sheet.ActionSheetItemListener;

//
// Forwards action sheet item selections to the pane's listener
//
final class NewPlaylistSelectionListener implements ActionSheetItemListener {
	final NewPlaylistActionSheetPane pane;

	NewPlaylistSelectionListener(NewPlaylistActionSheetPane pane) {
		this.pane = pane;
	}

	@Override
	public final void onItemSelected(int resId) {
		// With no listener set, the selection is dropped.
		if (pane.listener != null) {
			pane.listener.onItemSelected(resId);
		}
	}
}
