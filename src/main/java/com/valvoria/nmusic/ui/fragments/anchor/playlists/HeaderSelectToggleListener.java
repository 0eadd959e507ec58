/*
 * Flips the header's edit button only when the delegate accepts the new state.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.view.View;

final class HeaderSelectToggleListener implements View.OnClickListener {
	final PlaylistDetailsHeader$Header header;
	final PlaylistDetailsHeader$Delegate delegate;

	HeaderSelectToggleListener(PlaylistDetailsHeader$Header header, PlaylistDetailsHeader$Delegate delegate) {
		this.header = header;
		this.delegate = delegate;
	}

	@Override
	public final void onClick(View view) {
		boolean selected = false == header.editButton.isSelected();
		// A false from onEditToggled leaves the button unchanged, so it never shows an edit mode
		// the page refused to enter.
		if (delegate.onEditToggled(selected)) {
			header.editButton.setSelected(selected);
		}
	}
}
