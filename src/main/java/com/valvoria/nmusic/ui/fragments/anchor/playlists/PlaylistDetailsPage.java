/*
 * A page that shows a playlist's tracks and keeps them current. restoreState registers the catalog
 * and operation-result listeners and, for an incomplete playlist, requests its details and tracks,
 * all keyed by hashCode. saveState unregisters, empties the adapter and marks the page incomplete
 * so the next restore loads again. onId runs a single save-clear-restore cycle to force a reload.
 * onResult refetches after tracks are added to or removed from a user playlist. onContentLoaded
 * fills the adapter, and the delegate is told of playlist updates and edit-mode changes.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.base.network.JsonCacheObject;
import com.valvoria.common.services.music.CatalogEntryListener;
import com.valvoria.common.services.music.MediaTrackSetObject;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.PlaylistSingleEntryDelegate;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Target;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Type;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;

import java.util.ArrayList;

/**
 * Page to hold the (tracks) contents of a playlist.
 */
public class PlaylistDetailsPage extends TrackSetDetailsPageA1 implements UserDataAPI$OperationResultListener, PlaylistSingleEntryDelegate,
		CatalogEntryListener {
	private boolean	reloadStarted	= false;

	public PlaylistDetailsPage(Context context, Playlist album, View header, PlaylistDetailsPage$Delegate delegate, boolean offline) {
		super(context, PlaylistDetailsPage.class.getSimpleName(), album, header, delegate, offline);
	}

	@Override
	protected final int getLayoutType(MusicObject musicObject) {
		Playlist playlist = (Playlist)musicObject;
		// Returns 0 when flag is set and the playlist's total track count otherwise, for example
		// 12 for a playlist of 12 tracks.
		return (flag ? 0 : playlist.getTotalTracks());
	}

	@Override
	protected final TrackSetDetailsPageAAdapter createAdapter(Context context, MusicObject musicObject) {
		Playlist playlist = (Playlist)musicObject;
		// Editing is allowed according to the playlist's isEditable, and flag is passed as the
		// adapter's offline argument.
		return new PlaylistDetailsPage$PlaylistDetailsAdapter(context, this.getClass().getSimpleName(), new PlaylistTrackClickListener(this),
			playlist.isEditable(), flag, new PlaylistMissingRowsDelegate(this, context));
	}

	@Override
	protected final String getEmptyText(Context context) {
		return context.getString(R.string.lbl_filter_no_results);
	}

	@Override
	public final void onId(int id) {
		// reloadStarted allows only the first matching id to trigger the reload; later calls with
		// the same id do nothing.
		if (id == this.hashCode() && !this.reloadStarted) {
			this.reloadStarted = true;
			Bundle bundle = new Bundle();
			this.saveState(bundle);
			// The bundle is cleared between save and restore, so the restore starts with no saved
			// state and loads everything again.
			bundle.clear();
			this.restoreState(bundle);
		}
	}

	@Override
	public final void restoreState(Bundle savedInstanceState) {
		// These registrations are undone in saveState.
		MusicService.addCatalogEntryListener(this, this.hashCode());
		UserDataFacade.setOperationResultListener(this);
		((PlaylistDetailsPage$Delegate)this.delegate).onEditModeChanged(this.isEditMode());
		// An incomplete playlist also requests its details and loads its tracks here; the base loads
		// the tracks of a complete one.
		if (!((Playlist)this.musicObject).isComplete()) {
			MusicService.requestPlaylistDetails((Playlist)this.musicObject, (PlaylistSingleEntryDelegate)this, this.hashCode());
			this.loadTracks((Playlist)this.musicObject, this);
		}
		// The superclass restores after this page's registrations, so any loads it starts can
		// reach the registered listeners.
		super.restoreState(savedInstanceState);
	}

	@Override
	public final void onEntryLoaded(Playlist object) {
		Playlist playlist = object;
		try {
			// If the delegate throws, musicObject has already been replaced even though the update
			// was not reported.
			this.musicObject = playlist;
			((PlaylistDetailsPage$Delegate)this.delegate).onPlaylistUpdated(playlist);
		} catch (Exception | Error ex) {
			return;
		}
	}

	public final void updatePlaylist(Playlist playlist) {
		// Requires an adapter and flag unset; otherwise no statistics row is added.
		if (this.adapter != null && !flag) {
			this.adapter.addStatisticsRow(this.getListContext(), playlist);
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onResult(UserDataAPI$OperationResult result) {
		// Additions to and removals from a user playlist trigger a reload; the adapter is emptied
		// first so tracks are not duplicated.
		if (result.target == UserDataAPI$OperationResult$Target.USER_PLAYLIST && (result.type == UserDataAPI$OperationResult$Type.ADD || result.type == UserDataAPI$OperationResult$Type.REMOVE)) {
			this.adapter.clearItems();
			// The request uses hashCode as its id, so onSucceeded recognises it and adds the
			// statistics row.
			MusicService.requestPlaylistDetails((Playlist)this.musicObject, (PlaylistSingleEntryDelegate)this, this.hashCode());
			this.loadTracks((Playlist)this.musicObject, this);
			((PlaylistDetailsPage$Delegate)this.delegate).onPlaylistUpdated((Playlist)this.musicObject);
		}
	}

	@Override
	public final void onContentLoaded(ArrayList tracks, int callId) {
		((PlaylistDetailsPage$Delegate)this.delegate).onPlaylistUpdated((Playlist)this.musicObject);
		// Tracks are appended first; rows are built only when the track-row count differs from the
		// visible count.
		this.adapter.addTracks(tracks);
		final Context context = this.getListContext();
		int visibleCount = this.adapter.getVisibleCount();
		if (this.adapter.getTrackRowCount() != visibleCount) {
			this.loadRows(context, (PlaylistDetailsPage$PlaylistDetailsAdapter)this.adapter, visibleCount);
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	protected final boolean loadTracks(MusicObject musicObject, TrackContentDelegate delegate) {
		return this.loadTracks((Playlist)musicObject, delegate);
	}

	private boolean loadTracks(Playlist playlist, TrackContentDelegate delegate) {
		boolean loaded = false;
		// The playlist tracks are requested only when flag is unset and the playlist has no
		// offline entry; every other case requests the offline tracks.
		if (!flag && playlist.getOfflineEntry() == null) {
			playlist.getTotalTracks();
			loaded = MusicService.requestPlaylistTracks(playlist, delegate, this.hashCode());
		} else {
			loaded = MusicService.requestOfflinePlaylistTracks(playlist, delegate, this.hashCode());
		}
		return loaded;
	}

	final void loadRows(final Context context, PlaylistDetailsPage$PlaylistDetailsAdapter adapter, int visibleCount) {
		// Builds visibleCount rows starting at position 0, and taps on those rows go to
		// PlaylistDetailsTypeClickListener.
		adapter.addRows(context, visibleCount, 0, new PlaylistDetailsTypeClickListener(this), false, null);
	}

	@Override
	public final boolean matchesQuery(String query) {
		// No query ever matches this page.
		return false;
	}

	@Override
	public final boolean setEditMode(boolean editing, boolean clear) {
		// The filter, the adapter's edit state and the delegate are updated only when the
		// superclass accepts the change; clear also removes the filter.
		if (super.setEditMode(editing, clear)) {
			if (clear) {
				this.adapter.setFilter(null);
			}
			((PlaylistDetailsPage$PlaylistDetailsAdapter)this.adapter).setEditing(editing);
			this.adapter.notifyDataSetChanged();
			((PlaylistDetailsPage$Delegate)this.delegate).onEditModeChanged(editing);
		}
		// Reports whether the page ended in the requested mode, so the result is true when it was
		// already in that mode.
		return super.isEditMode() == editing;
	}

	@Override
	protected final Drawable createDivider(Context context) {
		// The divider and the selector both come from the adapter's drawables.
		return ((PlaylistDetailsPage$PlaylistDetailsAdapter)this.adapter).getItemDrawable(context);
	}

	@Override
	public final void release() {
		MusicService.removeCatalogEntryListener(this, this.hashCode());
		((PlaylistDetailsPage$Delegate)this.delegate).onEditModeChanged(false);
		// The delegate is told that edit mode is off before the base releases the page.
		super.release();
	}

	@Override
	public final void saveState(Bundle outState) {
		MusicService.removeCatalogEntryListener(this, this.hashCode());
		UserDataFacade.removeOperationResultListener(this);
		((PlaylistDetailsPage$Delegate)this.delegate).onEditModeChanged(false);
		// The adapter is emptied before the superclass saves its state, so the tracks count as not
		// loaded and are loaded again on restore.
		this.adapter.clearItems();
		// Marking the page incomplete makes the next restore load the tracks again.
		this.completed = false;
		super.saveState(outState);
	}

	@Override
	protected final Drawable createSelector(Context context) {
		return ((PlaylistDetailsPage$PlaylistDetailsAdapter)this.adapter).getOddRowDrawable(context);
	}

	@Override
	public final void onSucceeded(int type) {
		super.onSucceeded(type);
		// The statistics row is added only for this page's own request and only when flag is
		// unset.
		if (!flag && type == this.hashCode()) {
			this.adapter.addStatisticsRow(this.getListContext(), (MediaTrackSetObject)this.musicObject);
			this.adapter.notifyDataSetChanged();
		}
		// For a selectable adapter the header row is replaced with the offline message; the notice
		// dialog is shown only when flag is set.
		if (this.adapter.isSelectable()) {
			if (flag) {
				Resources resources = this.getListContext().getResources();
				Dialogs
					.createSingleButtonDialog(this.getListContext(),
						resources.getString(R.string.lbl_offline_offline_details_notice_incomplete_item_will_be_downloaded_title),
						resources.getString(R.string.lbl_offline_offline_details_notice_incomplete_item_will_be_downloaded_msg),
						resources.getString(R.string.lbl_btn_ok), new NoOpDialogClickListener(this)).show();
			}
			this.adapter.removeHeaderRow();
			this.adapter.showOfflineMessage(this.getListContext());
			this.adapter.notifyDataSetChanged();
		}
		// Once this page's own load succeeds, a non-empty filter text makes the hidden filter
		// field visible again and refills it.
		if (type == this.hashCode() && !this.tracksList.isFilterShown() && this.adapter.getFilterText() != null && this.adapter.getFilterText().length() > 0) {
			this.tracksList.setFilterVisible(true);
			this.filterField.setText(this.adapter.getFilterText());
		}
	}

	public final Track getTrack(int offset) {
		Track track = null;
		// Returns null while no adapter exists.
		if (this.adapter != null) {
			track = this.adapter.getTrack(offset);
		}
		return track;
	}
}
