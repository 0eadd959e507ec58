/*
 * A playlist track row that hides its more button when the row is read-only.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.EditableTrackListRow;

/**
 * Track row for editable playlist.
 */
public class PlaylistDetailsPage$PlaylistDetailsAdapter$PlaylistDetailsTrackListRow extends EditableTrackListRow {
	/**
	 * A copy of the constructor flag kept for shouldShowMoreButton.
	 */
	private final boolean	readOnly;

	public PlaylistDetailsPage$PlaylistDetailsAdapter$PlaylistDetailsTrackListRow(Context context, int rowLayout, boolean readOnly, AbstractTrackListRow.OnClickListener delegate) {
		super(context, rowLayout, readOnly, delegate);
		this.readOnly = readOnly;
	}

	@Override
	protected final boolean shouldShowMoreButton() {
		return !this.readOnly;
	}
}
