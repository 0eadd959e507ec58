/*
 * Album grid-and-list view for offline albums, built on the user-data albums view. It swaps in the
 * offline list and grid adapters, which both track album playback. It always loads albums from the
 * OFFLINE source with data type ALL, whatever arguments it gets. Results come back to this view,
 * because it is passed as the MusicService callback.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataAlbumsGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

public class OfflineSeeAllAlbumsGridAndListView extends UserDataAlbumsGridAndListView {

    public OfflineSeeAllAlbumsGridAndListView(Context context, AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> cellItemClickListener, int gridItemSpacing, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean manageOffline) {
        // OfflineMode.isOffline() is read once here, so a later change of mode does not reach this
        // instance through this argument.
        super(context, OfflineSeeAllAlbumsGridAndListView.class.getSimpleName(), cellItemClickListener, gridItemSpacing, OfflineMode.isOffline(), auxButtonType, manageOffline);
    }

    @Override
    protected final AbstractGridAndListViewAdapter<Album> createAdapter(final Context context, final MusicObject$DataSource dataSource, final MusicObject$DataType dataType,
                                                                        final boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, final boolean selectable, final boolean auxEnabled) {
        // editable fills the list adapter's showOverlayedIcon slot and selectable its useLongPress
        // slot. cellClickListener is the listener stored by the parent, not a parameter.
        return new OfflineSeeAllAlbumsListAdapter(context, dataSource, dataType, cellClickListener, editable, auxButtonType, selectable, auxEnabled);
    }

    @Override
    protected final AbstractGridAndListViewAdapter<Album> createGridAdapter(final Context context, final AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
                                                                            final MusicObject$DataSource dataSource, final MusicObject$DataType dataType,
                                                                            final boolean editable, final boolean selectable, final AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, final boolean auxEnabled) {
        // The auxButtonType parameter is not used: the grid always gets NONE, while the list keeps
        // the given type. editable and selectable fill the showOverlayedIcon and useLongPress
        // slots.
        return new OfflineSeeAllAlbumsGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, selectable, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, auxEnabled);
    }

    @Override
    protected final boolean loadData(final MusicObject musicObject, final MusicObject$DataSource dataSource, final MusicObject$DataType dataType) {
        // All three arguments are ignored. The request is tagged with this view's hashCode().
        return MusicService.loadAlbums(MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, this, hashCode());
    }
}
