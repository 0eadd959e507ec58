/*
 * Click listener that hands its fixed artist to the pane info's artist listener. That listener is
 * read at click time, and the click does nothing while it is null.
 */
package com.valvoria.ui.action_sheet;

import android.view.View;

import com.valvoria.common.services.music.Artist;

final class ArtistClickListener implements View.OnClickListener {

	final ActionSheetPaneInfo paneInfo;
	final Artist artist;
	
	ArtistClickListener(ActionSheetPaneInfo info, Artist artist) {
		this.paneInfo = info;
		this.artist = artist;
	}

	@Override
	public final void onClick(View view) {
        if (this.paneInfo.artistListener != null) {
            this.paneInfo.artistListener.onArtistClicked(this.artist);
        }
	}
	
}
