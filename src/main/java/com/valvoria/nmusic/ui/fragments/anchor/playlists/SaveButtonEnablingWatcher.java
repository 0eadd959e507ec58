/*
 * Keeps the new-playlist dialog's Save button in step with the title text after every edit.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the dialog's save button only while the text is not blank.
 */
final class SaveButtonEnablingWatcher implements TextWatcher {

	final AlertDialog dialog;

	final NewPlaylistActionListener owner;


	SaveButtonEnablingWatcher(NewPlaylistActionListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
	}

	@Override
	public final void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
	}

	@Override
	public final void afterTextChanged(Editable p1) {
		// Whitespace-only text counts as empty. For example, "  " trims to length 0 and disables
		// Save, while " a " trims to "a" and enables it. getButton is non-null here because edits
		// come only after the dialog is shown.
		if (p1 != null && p1.toString().trim().length() > 0) {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		}
		else {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
	}

}
