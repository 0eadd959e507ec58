package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Handles the confirm button of the new playlist dialog: creates the playlist when the pane has a
 * listener; a blank title creates none and the dialog stays open.
 */
final class CreatePlaylistClickListener implements View.OnClickListener {
	final NewPlaylistActionListener owner;
	final EditText nameEditText, descriptionEditText;
	final AlertDialog dialog;

	CreatePlaylistClickListener(NewPlaylistActionListener owner, EditText nameEditText, EditText descriptionEditText, AlertDialog dialog) {
		this.owner = owner;
		this.nameEditText = nameEditText;
		this.descriptionEditText = descriptionEditText;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (owner.pane.listener != null) {
			String name = nameEditText.getText().toString();
			String description = descriptionEditText.getText().toString();
			if (AddToPlaylistActionSheetPane.createPlaylist(name, description, owner.pane.getMusicObject())) {
				//
				// Hide the soft keyboard from the pane's input field and both dialog fields
				//
				InputMethodManager inputManager = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before the dialog is cancelled, while the fields still
				// have window tokens to pass.
				inputManager.hideSoftInputFromWindow(owner.pane.inputField.getWindowToken(), 0);
				inputManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
				inputManager.hideSoftInputFromWindow(descriptionEditText.getWindowToken(), 0);
				dialog.cancel();
				owner.pane.listener.onDone();
			}
		}
	}
}
