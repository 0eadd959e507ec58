/*
 * Forwards a click on a see-all row to that row's listener, together with the row's object type.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.view.View;

final class SeeAllClickListener implements View.OnClickListener {

	final SeeAllRowItem row;

	SeeAllClickListener(final SeeAllRowItem row) {
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		this.row.listener.onObjectTypeClicked(this.row.type);
	}
}
