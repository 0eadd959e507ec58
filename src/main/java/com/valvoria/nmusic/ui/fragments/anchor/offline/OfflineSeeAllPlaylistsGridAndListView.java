/*
 * Shows offline playlists as a list or a grid, always loading them from the OFFLINE source with
 * type ALL. List mode uses OfflineSeeAllPlaylistsListAdapter and grid mode uses
 * OfflineSeeAllPlaylistsGridAdapter; both refresh on playlist sync events. The offline flag is
 * taken from OfflineMode once, at construction, and is passed to the superclass.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataPlaylistsGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

public class OfflineSeeAllPlaylistsGridAndListView extends
        UserDataPlaylistsGridAndListView {

    public OfflineSeeAllPlaylistsGridAndListView(Context context, AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> cellClickListener, int tabPosition, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable) {
        // The name passed is the simple class name, here "OfflineSeeAllPlaylistsGridAndListView".
        super(context, OfflineSeeAllPlaylistsGridAndListView.class.getSimpleName(), cellClickListener, tabPosition, OfflineMode.isOffline(), auxButtonType, selectable);
    }

    @Override
    protected final AbstractGridAndListViewAdapter<Playlist> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // The selectable argument is dropped; auxEnabled goes into the adapter's editable slot.
        return new OfflineSeeAllPlaylistsListAdapter(context, dataSource, dataType, cellClickListener, editable, auxButtonType, auxEnabled);
    }


    @Override
    protected final AbstractGridAndListViewAdapter<Playlist> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
            boolean editable, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // Grid cells always get aux button type NONE, whatever auxButtonType the caller asks for.
        return new OfflineSeeAllPlaylistsGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, selectable, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, auxEnabled);
    }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // The musicObject is forwarded, but dataSource and dataType are replaced by OFFLINE and
        // ALL, so this view lists offline playlists whatever the caller requested. The view and
        // its hashCode go in as the last two arguments, as in the autocached track view.
        return MusicService.requestPlaylists(musicObject, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, this, this.hashCode());
    }
}
