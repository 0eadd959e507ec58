/*
 * A track-list adapter for playlist pages. It creates PlaylistDetailsTrackListRow rows and, in
 * getView, adjusts each row's availability status after the base class has bound it.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow.OnClickListener;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1Adapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1Adapter$MissingRowsDelegate;
import com.valvoria.ui.widgets.CoverOverlayView;

/**
 * Playlist details adapter with support for {@link PlaylistDetailsPage$PlaylistDetailsAdapter$PlaylistDetailsTrackListRow}.
 * Both for editable and non-editable playlists.
 */
public class PlaylistDetailsPage$PlaylistDetailsAdapter extends TrackSetDetailsPageA1Adapter {
	private final AbstractTrackListRow.OnClickListener	rowClickListener;
	private final boolean								offline;
	private final boolean								editable2;

	public PlaylistDetailsPage$PlaylistDetailsAdapter(Context context, String parentClassName, AbstractTrackListRow.OnClickListener rowClickListener, boolean editable, boolean offline, TrackSetDetailsPageA1Adapter$MissingRowsDelegate delegate) {
		super(context, parentClassName, delegate, true, null);
		this.rowClickListener = rowClickListener;
		this.editable2 = editable;
		this.offline = offline;
	}

	@Override
	protected final AbstractTrackListRow createRow(Context context, boolean editable) {
		LayoutSelector selector = LayoutSelector.getInstance();
		// The row's read-only flag is this.offline, so rows built in offline mode hide the more
		// button; the layout is LayoutSelector index 0.
		AbstractTrackListRow row = new PlaylistDetailsPage$PlaylistDetailsAdapter$PlaylistDetailsTrackListRow(context, selector.getLayout(0),
			this.offline, this.rowClickListener);
		return row;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = super.getView(position, view, parent);
		// Only views whose tag is an AbstractTrackListRow are adjusted; any other view is returned
		// as the base built it.
		if (rowView != null && rowView.getTag() instanceof AbstractTrackListRow) {
			AbstractTrackListRow row = (AbstractTrackListRow)rowView.getTag();
			CoverOverlayView.Status status = row.getStatus();
			// Status mapping: NOT_AVAILABLE becomes MISSING; DISABLED, PLAYING, PAUSED,
			// NO_STREAMING_ALLOWED and MISSING are left as they are; any other value, including
			// null, becomes DISABLED.
			if (status == CoverOverlayView.Status.NOT_AVAILABLE) {
				row.setStatus(CoverOverlayView.Status.MISSING);
			} else {
				if (status == CoverOverlayView.Status.DISABLED || status == CoverOverlayView.Status.PLAYING || status == CoverOverlayView.Status.PAUSED
					|| status == CoverOverlayView.Status.NO_STREAMING_ALLOWED || status == CoverOverlayView.Status.MISSING) {
					// DO NOTHING
				} else {
					row.setStatus(CoverOverlayView.Status.DISABLED);
				}
			}
		}
		return rowView;
	}
}
