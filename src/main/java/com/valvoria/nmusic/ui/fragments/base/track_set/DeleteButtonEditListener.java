/*
 * Keeps the page's delete button in step with the A1 adapter's selection count during editing, and
 * passes row move requests on to the page's delegate.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;

import com.airtel.ng.android.music.R;

final class DeleteButtonEditListener
		implements TrackSetDetailsPageA1Adapter.EditStateListener {

	final TrackSetDetailsPageA1 page;
	final Context context;

	DeleteButtonEditListener(TrackSetDetailsPageA1 trackSetDetailsPage, Context context) {
		this.page = trackSetDetailsPage;
		this.context = context;
	}

	@Override
	public void onSelectionCountChanged(final int count) {
		// Three selected rows show the amount label and enable the button; zero disables it and
		// shows the plain label.
		if (count > 0) {
			page.deleteButton.setText(context.getString(R.string.lbl_btn_delete_w_ammount, count));
			page.deleteButton.setEnabled(true);
		} else {
			page.deleteButton.setText(R.string.lbl_btn_delete);
			page.deleteButton.setEnabled(false);
		}
	}

	@Override
	public boolean canMove(final int from,
			               final int to) {
		// Any delegate that is not edition-aware, null included, refuses every move.
		return page.delegate instanceof TrackSetDetailsPageA1$EditionAwareDelegate
				&& ((TrackSetDetailsPageA1$EditionAwareDelegate) page.delegate).moveItem(page.musicObject, from, to);
	}
}
