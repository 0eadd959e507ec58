/*
 * A two-row covers shelf of playlists backed by a PlaylistsShelfAdapter. hasItemAt requests
 * playlists from MusicService with a null parent object and this shelf as the
 * PlaylistContentDelegate. onContentLoaded adds delivered playlists until the adapter holds
 * MusicService.SHELF_MAX_ITEMS, and refreshes it only if something was added. listAdapter is cast
 * to CoversShelfAdapter here, so createAdapter must supply that type, which it does through
 * createShelfAdapter.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ListAdapter;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.PlaylistContentDelegate;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.views.CoversShelf;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

import java.util.ArrayList;

public class PlaylistsShelf extends CoversShelf implements PlaylistContentDelegate {

	/**
	 * Constructs a new covers shelf.
	 *
	 * @param c - The context.
	 * @param source - The source for playlists.
	 * @param type - The data type for the source.
	 * @param containerWidth - The available width for this shelf.
	 * @param delegate - The shelf delegate.
	 */
	public PlaylistsShelf(Context c, MusicObject$DataSource source, MusicObject$DataType type, int containerWidth, PlaylistsShelf$Delegate delegate) {
		super(PlaylistsShelf.class.getSimpleName(), c, source, type, containerWidth, delegate);
	}

	@Override
	public int getPageSize() {
		// Page size requested per load. The adapter itself is capped separately at
		// MusicService.SHELF_MAX_ITEMS in onContentLoaded.
		return 1001;
	}

	@Override
	public AbstractPlaceholderView createPlaceholder(Context c) {
		return null;
	}

	@Override
	public String getTitle(Resources res) {
		return res.getString(R.string.lbl_shelf_playlists);
	}

	@Override
	public String getSeeAllText(Resources res) {
		return res.getString(R.string.lbl_shelf_see_all);
	}

	@Override
	public void onContentLoaded(ArrayList<Playlist> playlists, int offset) {
		// This stays false when the batch is empty or the adapter is already full, so no redraw
		// happens in those cases.
		boolean isUpdated = false;

		for (Playlist playlist: playlists) {
			// The cap is checked before each add. For example, with a cap of 10 and 8 items held,
			// a batch of 5 adds 2 and stops.
			if (((CoversShelfAdapter) listAdapter).getCount() >= MusicService.SHELF_MAX_ITEMS) {
				break;
			}

			((CoversShelfAdapter) listAdapter).add(playlist);
			isUpdated = true;
		}

		if (isUpdated) {
			((CoversShelfAdapter) listAdapter).notifyDataSetChanged();
		}

	}

	@Override
	protected final int getRowCount() {
		return 2;
	}

	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() {
		return MusicObject$MusicObjectType.PLAYLIST;
	}

	@Override
	protected boolean hasItemAt(int position) {
		// Passes a null parent object and the position as the last argument, and returns whatever
		// requestPlaylists reports.
		return MusicService.requestPlaylists(null, dataSource, dataType, this, position);
	}

	/**
	 * The adapter is built from the shelf's current dataSource, so dataSource must already be set
	 * when this runs.
	 */
	public CoversShelfAdapter<Playlist> createShelfAdapter() {
		getContext();
		MusicObject$DataSource source = this.dataSource;
		return new PlaylistsShelfAdapter(source);
	}

	@Override
	public ListAdapter createAdapter() {
		// Routing creation through createShelfAdapter is what makes the CoversShelfAdapter casts
		// in onContentLoaded hold.
		return createShelfAdapter();
	}

}
