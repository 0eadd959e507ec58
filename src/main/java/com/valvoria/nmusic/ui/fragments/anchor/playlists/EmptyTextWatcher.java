/*
 * A text watcher whose three callbacks all do nothing, so attaching it leaves the text and its
 * views unchanged. It only holds the action sheet pane it was created with.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that ignores all changes.
 */
final class EmptyTextWatcher implements TextWatcher {

	final AddToPlaylistActionSheetPane pane;

	EmptyTextWatcher(AddToPlaylistActionSheetPane pane) {
		this.pane = pane;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

}
