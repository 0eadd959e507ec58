/*
 * Renders one track row of the track set details list for the adapter's track row type. Each bind
 * turns the list position into an index within this type and fetches the track through the proxy
 * listener. It then styles the row by edit state, current playback and offline download state,
 * alternating two shades by the index's parity.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.EditableTrackListRow;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable;
import com.valvoria.ui.widgets.CoverOverlayView;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;

final class TrackRowItem extends TrackSetDetailsPageAAdapter$TrackRow {

	final Context context;
	final TrackSetDetailsPageA1Adapter adapter;
	final int viewType;
	final TrackSetDetailsPageAAdapter$TrackProxyListener listener;
	final MusicObject$DataSource dataSource;
	final boolean editable;
	private final StateListDrawableDefinitions$ItemStateListDrawable evenBackground;
	private final StateListDrawableDefinitions$ItemStateListDrawable oddBackground;

	TrackRowItem(final int dividerResId,
			     final int dividerHeight,
			     final TrackSetDetailsPageA1Adapter adapter,
			     final Context context,
			     final TrackSetDetailsPageAAdapter$TrackProxyListener listener,
			     final boolean editable,
			     final MusicObject$DataSource dataSource) {
		super(dividerResId, dividerHeight);
		this.adapter = adapter;
		this.context = context;
		this.listener = listener;
		this.viewType = TrackSetDetailsPageAAdapter.TRACK_ROW_TYPE;
		this.editable = editable;
		this.dataSource = dataSource;

		this.evenBackground = this.adapter.createItemDrawable(this.context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
		this.oddBackground = this.adapter.createItemDrawable(this.context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
	}

	@Override
	public int getViewType() {
		return this.viewType;
	}

	@Override
	public View getView(Context context, int position, View convertView, ViewGroup parent) {

		// Converts the list position into an index among this type's tracks: list position 7 with
		// a track index of 3 gives 4.
		position -= this.listener.getTrackIndex(this.viewType);

		AbstractTrackListRow rowViewHolder;
		if (convertView == null) {
			// The divider style is set only when the holder is built; recycled rows keep theirs.
			rowViewHolder = this.adapter.createRow(context, this.editable);
			rowViewHolder.setDividerStyle(this.getDividerResId(), this.getDividerHeight());
			convertView = rowViewHolder.view;
		} else {
			rowViewHolder = (AbstractTrackListRow) convertView.getTag();
		}

		final int last = this.listener.getCountForType(this.viewType);
		// Out-of-range indexes, negative ones included, bind a null track rather than calling
		// getTrackAt.
		final Track track = (position >= 0 && position < last)
				? this.listener.getTrackAt(this.viewType, position)
				: null;

		rowViewHolder.setDividerVisible(this.isValid() && position < last);
		rowViewHolder.bindView(context, position, track);

		if (!this.adapter.isEditing()) {
			// A null track gives id 0, which never counts as the current track.
			final long trackId = track != null ? Long.valueOf(track.getId()) : 0L;
			if (trackId != 0L && MusicService.isCurrentTrack(trackId)) {
				// The current track gets the selected resource: index 3 is odd and uses
				// evenBackground's, while index 4 uses oddBackground's.
				if (position % 2 != 0) {
					rowViewHolder.setRowBackground(this.evenBackground.resources.selectedResId);
				} else {
					rowViewHolder.setRowBackground(this.oddBackground.resources.selectedResId);
				}
			} else {
				if (position % 2 != 0) {
					rowViewHolder.setRowDrawable(this.evenBackground);
				} else {
					rowViewHolder.setRowDrawable(this.oddBackground);
				}
			}

			// Outside editing, an editable row is switched out of edit mode with no adapter.
			if (rowViewHolder instanceof EditableTrackListRow) {
				((EditableTrackListRow) rowViewHolder).setEditMode(
						null,
						false,
						0
				);
			}
		} else {
			// Editing skips the current-track highlight and passes the adapter and the shade's
			// normal resource into edit mode.
			if (position % 2 != 0) {
				rowViewHolder.setRowDrawable(this.evenBackground);
				if (rowViewHolder instanceof EditableTrackListRow) {
					((EditableTrackListRow) rowViewHolder).setEditMode(
							this.adapter,
							true,
							this.evenBackground.resources.normalResId
					);
				}
			} else {
				rowViewHolder.setRowDrawable(this.oddBackground);
				if (rowViewHolder instanceof EditableTrackListRow) {
					((EditableTrackListRow) rowViewHolder).setEditMode(
							this.adapter,
							true,
							this.oddBackground.resources.normalResId
					);
				}
			}

			// The check state comes from the adapter's selected tracks on every bind, so it
			// follows the selection across recycled views.
			if (rowViewHolder instanceof EditableTrackListRow) {
				((EditableTrackListRow) rowViewHolder).setChecked(
						this.adapter
								.selectedTracks.contains(track)
				);
			}
		}

		if (track != null) {

			if (rowViewHolder.getCoverOverlayView() != null) {
				final int trackViewType = this.adapter
												.getTrackViewType(track);

				// The offline progress path applies only to tracks that have an offline entry and
				// are shown from the offline data source.
				if (track.getOfflineEntry() != null && this.dataSource == MusicObject$DataSource.OFFLINE) {
					if (MusicService.isDownloaded(
							MusicObject$MusicObjectType.TRACK,
							Long.valueOf(track.getOfflineEntry().getId())
					) && !MusicService.isPending(
							track.getOfflineEntry().getItemType(),
							track.getOfflineEntry().getItemId()
					)) {
						// A downloaded track that is not pending shows the PROGRESS status, with
						// the adapter's track view type as the progress value; every other case
						// uses the status resolved from the track.
						rowViewHolder.setStatus(CoverOverlayView.Status.PROGRESS);
						rowViewHolder.getCoverOverlayView()
								.setProgress(trackViewType);
					} else {
						rowViewHolder.setStatus(
								CoverOverlayView.resolveStatus(track)
						);
					}
				} else {
					rowViewHolder.setStatus(
							CoverOverlayView.resolveStatus(track)
					);
				}
			}
		}

		return convertView;
	}

	@Override
	public boolean isEnabled() {
		// Always disabled, whatever the track or edit state.
		return false;
	}
}
