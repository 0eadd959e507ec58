/*
 * A picker that lists the user's playlists as action-sheet rows and adds the current music object
 * to the chosen one. When the pane is attached it registers as a catalog listener and requests
 * playlists, both keyed by its own hashCode. onContentLoaded appends one row per playlist.
 * onItemSelected adds the object taken from the payload and closes the sheet. Once an addition
 * succeeds, the added flag stops further playlist requests. The switch button leads to the
 * new-playlist layout, and createPlaylist is the shared helper that validates a name before asking
 * MusicService to create a playlist.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.CatalogEntryListener;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.PlaylistContentDelegate;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.ui.action_sheet.ActionSheetDataItem;
import com.valvoria.ui.action_sheet.ActionSheetItem;
import com.valvoria.ui.action_sheet.ActionSheetListener;
import com.valvoria.ui.action_sheet.ActionSheetPane;
import com.valvoria.ui.action_sheet.ActionSheetPane$Buttons;

import java.util.ArrayList;

/**
 * Action sheet pane specific to the creation and addition to existing playlists. It
 * handles both selection and creation.
 */
public class AddToPlaylistActionSheetPane extends ActionSheetPane implements PlaylistContentDelegate, CatalogEntryListener, ActionSheetListener {
	final EditText						inputField;
	/**
	 * Set only after MusicService.addToPlaylist reports success, so a later attach or a matching
	 * onId does not request the playlists again.
	 */
	boolean								added = false;

	public AddToPlaylistActionSheetPane(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setId(R.id.action_sheet_pane);
		this.setTitleResource(R.string.lbl_action_sheet_title_add_to_playlist);
		this.inputField = this.addInputField(new EmptyTextWatcher(this));
		this.inputField.setFocusable(false);
		this.inputField.setFocusableInTouchMode(true);
		this.setButtons(context, ActionSheetPane$Buttons.NEW);
		// The switch button opens the new-playlist pane layout through NewPlaylistActionListener.
		this.setSwitchPane(R.layout.action_sheet_pane_new_playlist, R.string.lbl_btn_new_playlist, new NewPlaylistActionListener(this, context));
	}

	/**
	 * Creates a playlist containing the music object. Blank names are rejected.
	 */
	static boolean createPlaylist(String name, String description, MusicObject musicObject) {
		// The name is trimmed before the check, so null or "   " returns false without calling the
		// service; "Mix" goes on to MusicService.createPlaylist.
		return name != null && name.trim().length() != 0 ? MusicService.createPlaylist(name, description, musicObject) : false;
	}

	/**
	 * Expects a two-element payload and prefers index 1 over index 0: {album, track} yields track,
	 * {album, null} yields album, and a null payload or one of any other length yields null.
	 */
	public final MusicObject getMusicObject() {
		MusicObject musicObject = null;
		Object[] objects = getPayload();
		if (objects != null && objects.length == 2) {
			if (objects[1] != null) {
				musicObject = (MusicObject)objects[1];
			} else {
				if (objects[0] != null) {
					musicObject = (MusicObject)objects[0];
				}
			}
		}
		return musicObject;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The hashCode is used as the request id; onId compares against it to recognise its own
		// callbacks.
		MusicService.addCatalogEntryListener(this, this.hashCode());
		if (!this.added) {
			MusicService.requestPlaylists(this, this.hashCode());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		MusicService.removeCatalogEntryListener(this, this.hashCode());
		// Removing the delegate stops playlist results from reaching a pane that has left the
		// window.
		MusicService.removeDelegate(this);
		super.onDetachedFromWindow();
	}

	@Override
	public final void onId(int id) {
		// Ids belonging to other requests are ignored; for its own id the delegate is dropped and,
		// unless a track was already added, the playlists are requested again.
		if (id == this.hashCode()) {
			MusicService.removeDelegate(this);
			if (!this.added) {
				MusicService.requestPlaylists(this, this.hashCode());
			}
		}
	}

	@Override
	public final void setListener(ActionSheetListener listener) {
		// The given listener is discarded and the pane always installs itself, so onItemSelected
		// is what handles row taps.
		super.setListener(this);
	}

	@Override
	public final void onContentLoaded(ArrayList<Playlist> playlists, int id) {
		try {
			ArrayList rows = this.getItems();
			// New rows are appended after any rows already present, and their ordinals continue
			// from the current count: with 2 rows and 3 playlists the ordinals are 2, 3 and 4.
			int ordinal = rows.size();
			for (Playlist playlist : playlists) {
				try {
					int tracks = playlist.getTotalTracks();
					ActionSheetDataItem row = new ActionSheetDataItem(ordinal, playlist.getName(), CountFormatter.formatTrackCount(this.getContext(), tracks));
					rows.add(row.setData(playlist));
				} catch (Exception e) {
					// Skip playlists whose row cannot be built.
				}
				// The ordinal advances even when a row could not be built, so a skipped playlist
				// leaves a gap in the numbering.
				ordinal++;
			}
			ActionSheetItem[] rowArray = (ActionSheetItem[])rows.toArray(new ActionSheetItem[rows.size()]);
			this.setItems(rowArray);
		} catch (OutOfMemoryError | Exception e) {
			// The rows stay unchanged.
		}
	}

	@Override
	public final boolean onItemSelected(ActionSheetItem item) {
		// Acts only while an action sheet is attached and the tapped row carries data; any other
		// item is ignored.
		if (this.actionSheet != null && item instanceof ActionSheetDataItem) {
			Playlist playlist = (Playlist)((ActionSheetDataItem)item).getData();
			MusicObject musicObject = this.getMusicObject();
			if (playlist != null && musicObject != null) {
				boolean added = MusicService.addToPlaylist(playlist, musicObject);
				// On failure the sheet stays open and added stays false, so the user can pick
				// another playlist.
				if (added) {
					this.added = true;
					this.actionSheet.dismiss();
				}
			}
		}
		// Returns false on every path, including a successful addition.
		return false;
	}

	@Override
	public final boolean matchesQuery(String query) {
		// Every filter query matches, so no playlist row is ever filtered out.
		return true;
	}

	@Override
	public final void onStarted(int id) {
		// Clearing the rows when a request starts keeps onContentLoaded from appending the new
		// playlists onto an earlier list.
		this.setItems((ActionSheetItem[])null);
	}

	@Override
	public final void onFailed(int id) { }

	@Override
	public final void onSucceeded(int id) { }
}
