/*
 * Shelf header row that carries a flags value and reports itself enabled whenever that value is
 * nonzero.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

final class ShelfHeaderRowItem extends TrackSetDetailsPageAAdapter$ShelfHeaderRow {

	final int flags;

	ShelfHeaderRowItem(final String label,
			           final TrackSetDetailsPageAAdapter$ShelfHeaderRow$OnClickListener listener,
			           final String seeAllLabel,
			           final int flags) {
		super(label, listener, seeAllLabel);
		this.flags = flags;
	}

	@Override
	public boolean isEnabled() {
		// Flags 0 disables the row; 1 or -1 enables it.
		return this.flags != 0;
	}
}
