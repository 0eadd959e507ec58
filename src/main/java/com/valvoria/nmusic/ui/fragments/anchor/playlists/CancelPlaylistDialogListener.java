/*
 * Handles the Cancel button of the new-playlist dialog. It asks the input method manager to hide
 * the soft keyboard for three views: the action sheet pane's input field, the title field and the
 * description field. It then cancels the dialog it was built with.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the keyboard and cancels the new playlist dialog.
 */
final class CancelPlaylistDialogListener implements DialogInterface.OnClickListener {

	final AlertDialog dialog;


	final EditText playlistDesc;

	final EditText playlistTitle;

	final NewPlaylistActionListener owner;


	CancelPlaylistDialogListener(NewPlaylistActionListener owner, EditText t, EditText d, AlertDialog a) {
		this.owner = owner;
		playlistTitle = t;
		playlistDesc = d;
		dialog = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The keyboard service is looked up through the owner's context, so the owner must be
		// built with a usable context.
		InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(owner.pane.inputField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(playlistTitle.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(playlistDesc.getWindowToken(), 0);
		// This cancels the dialog captured in the constructor, not the onClick parameter of the
		// same name, which shadows the field.
		this.dialog.cancel();
	}

}
