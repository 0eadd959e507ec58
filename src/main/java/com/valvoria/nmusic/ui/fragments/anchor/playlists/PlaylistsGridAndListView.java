/*
 * Shows playlists as a grid and a list, loading them through MusicService. loadData passes this
 * view as the PlaylistContentDelegate, whose onContentLoaded receives the playlists. Each
 * delivered batch is handed to every adapter from getAdapters, and each adapter is then refreshed,
 * so the list and grid get the same items. createAdapter and createGridAdapter build the two
 * adapters, both with the shared cellClickListener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.PlaylistContentDelegate;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

import java.util.ArrayList;

public class PlaylistsGridAndListView extends AbstractGridAndListView<Playlist> implements PlaylistContentDelegate {

	public PlaylistsGridAndListView(Context context, MusicObject collection, MusicObject$DataSource source, MusicObject$DataType dataType,
	                                AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> cellClickListener,
	                                int treatmentId, boolean isParent, AbstractGridAndListViewAdapter$EAuxButtonType secondaryButtonType,
	                                boolean showCoverOverlay) {
		// All arguments are forwarded unchanged, with the simple class name added after dataType.
		super(context, collection, source, dataType, PlaylistsGridAndListView.class.getSimpleName(), cellClickListener, treatmentId, isParent, secondaryButtonType, showCoverOverlay);
	}

	@Override
	protected final MusicObject$MusicObjectType getMusicObjectType() {
		return MusicObject$MusicObjectType.PLAYLIST;
	}

	/**
	 * Issues the playlist request with this view as delegate and the view's
	 * request id, and returns whatever the service reports for that request.
	 */
	@Override
	protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
		return MusicService.requestPlaylists(musicObject, dataSource,
				dataType, this,
				getRequestId());
	}


	/**
	 * By position, editable fills the list adapter's isSelectable parameter, and auxEnabled fills
	 * its showCoverOverlay parameter.
	 */
	@Override
	protected final AbstractGridAndListViewAdapter<Playlist> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable,
	                                                                       AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable,
	                                                                       boolean auxEnabled) {
		// The list adapter gets the caller's auxButtonType, while the grid adapter below
		// always gets NONE. The selectable flag is not passed on.
		return new SeeAllPlaylistsListAdapter(context, dataSource, dataType, cellClickListener, editable, auxButtonType, auxEnabled);
	}


	/**
	 * By position, editable fills the grid adapter's isSelectable parameter, selectable fills
	 * isParent, and auxEnabled fills showCoverOverlay.
	 */
	@Override
	protected final AbstractGridAndListViewAdapter<Playlist> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource,
	                                                                           MusicObject$DataType dataType, boolean editable, boolean selectable,
	                                                                           AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
		// The auxButtonType argument is ignored here, so grid cells never show an
		// auxiliary button.
		return new SeeAllPlaylistsGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, selectable, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, auxEnabled);
	}

	/**
	 * Every adapter receives the same list and is then told to redraw. An empty batch still
	 * triggers notifyDataSetChanged on each adapter.
	 */
	@Override
	public final void onContentLoaded(ArrayList<Playlist> playlists, int offset) {
		for (AbstractGridAndListViewAdapter<Playlist> adapter: getAdapters()) {
			adapter.addItems(playlists);
			adapter.notifyDataSetChanged();
		}

	}

}
