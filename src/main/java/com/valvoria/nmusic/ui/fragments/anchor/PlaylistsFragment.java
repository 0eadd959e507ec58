/*
 * Lists the user's online playlists as a favourites tab, using OnlineUserPlaylistsGridAndListView
 * with MORE_OPTIONS aux buttons. The fragment is also the cell listener and the edition delegate.
 * Removal deletes playlists through MusicService and returns only those the service accepted;
 * adding is refused. MusicService's edition mode mirrors isEditing on creation and is forced off
 * on save and destroy. Updates to a playlist mark its id as current in the grid.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.ui.fragments.anchor.favourites.FavouritesInnerFragment;
import com.valvoria.nmusic.ui.fragments.anchor.user.playlists.online.OnlineUserPlaylistsGridAndListView;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

import java.util.ArrayList;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

public class PlaylistsFragment extends FavouritesInnerFragment<Playlist> implements AbstractGridAndListViewAdapter$OnCellItemClickListener {

    private UserDataGridAndListView<Playlist> playlistsGrid = null;

    public PlaylistsFragment() {
        // Passes the favourites menu id, the tab label, the aux type and a flag to the base, then
        // registers this fragment as its own edition delegate.
        super(R.id.menu_item_favourite_playlists, R.string.lbl_tab_playlists, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
        setEditionDelegate(this);
    }

    @Override
    public final UserDataGridAndListView<Playlist> createGridAndListView(Context ctx) {
        // Stored so that getGridAndListView and onItemUpdated reach the same instance. It stays
        // null until this method runs.
        playlistsGrid = new OnlineUserPlaylistsGridAndListView(ctx, this, getDisplayWidth(), readOnly, this);
        return playlistsGrid;
    }

    @Override
    protected final UserDataGridAndListView<Playlist> getGridAndListView() {
        return playlistsGrid;
    }

    @Override
    public final String getTitle(Resources res) {
        return res.getString(R.string.lbl_drawer_item_playlists);
    }

    @Override
    protected final String getScreenName(Tag tag) {
        String result = null;
        switch (tag) {
            case SCREEN_NAME:
                result = (isEditing() ? "PlaylistsEdition" : "Playlists");
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public final ArrayList<Playlist> filterAddable(ArrayList<Playlist> all) {
        return null;
    }

    @Override
    public final ArrayList<Playlist> filterRemovable(ArrayList<Playlist> all) {
        ArrayList<Playlist> removable = new ArrayList<>();
        // The index advances only when a deletion fails, because a successful removal shifts the
        // next playlist into the same position. For example, with [A, B, C] where B fails: A is
        // deleted and the list becomes [B, C], B fails and the position moves to 1, then C is
        // deleted. The method returns [A, C] and leaves all as [B].
        for (int position = 0; position < all.size(); ) {
            Playlist p = all.get(position);
            // Deletion happens during filtering and mutates the caller's list. On return, that
            // list holds only the playlists that could not be deleted.
            if (MusicService.deletePlaylist(p)) {
                all.remove(position);
                removable.add(p);
            }
            else position++;
        }
        return removable;
    }

    @Override
    public final void onEditModeChanged(boolean edit) { }

    @Override
    public final void onEditionFinished() { }

    @Override
    public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
        final MusicFragment$FragmentMenuOption[] superOptions = super.getMenuOptions();
        final MusicFragment$FragmentMenuOption[] own = new MusicFragment$FragmentMenuOption[]{
                  new PlaylistsEditOption(this, new PlaylistsMenuDelegate(this))
                , new PlaylistsSelectOption(this, new PlaylistsToggleDelegate(this))
        };
        int len = own.length;
        // Own options come first, followed by the base options. With a null base array, the result
        // holds only the two own options.
        final MusicFragment$FragmentMenuOption[] selection = new MusicFragment$FragmentMenuOption[len + (superOptions != null ? superOptions.length : 0)];
        if (len > 0) System.arraycopy(own, 0, selection, 0, own.length);
        if (superOptions != null) System.arraycopy(superOptions, 0, selection, len, superOptions.length);
        return selection;
    }

    @Override
    public final void onCellClick(MusicObject item) {
        final Playlist p = (Playlist)item;
        delegate.openMusicObject(dataSource, p, readOnly);
    }

    @Override
    public final boolean isAdapterEditable(AbstractGridAndListViewAdapter adapter) {
        return false;
    }

    @Override
    public final boolean onAuxButtonClick(MusicObject item, AbstractGridAndListViewAdapter$EAuxButtonType auxType) {
        final Playlist p = (Playlist)item;
        boolean ok = false;
        // Only MORE_OPTIONS opens the action sheet; every other aux type returns false.
        switch (auxType) {
            case MORE_OPTIONS:
                ok = delegate.showActionSheet(p, null);
        }
        return ok;
    }

    @Override
    protected final void onItemUpdated(MusicObject$MusicObjectType type, long id) {
        // Ignores updates for other object types, and any update that arrives before the grid
        // exists.
        if (playlistsGrid != null && type == MusicObject$MusicObjectType.PLAYLIST) playlistsGrid.setCurrentId(id);
    }

    @Override
    public void onDestroy() {
        // Turns edition mode off before base teardown, so MusicService is not left in edit mode by
        // this screen.
        MusicService.setEditionMode(false);
        super.onDestroy();
    }

    @Override
    public final void onCreateFragment(Bundle arguments) {
        // Mirrors isEditing into MusicService before the base creation runs.
        MusicService.setEditionMode(isEditing());
        super.onCreateFragment(arguments);
    }

    @Override
    public final void saveState(Bundle savedInstanceState) {
        // Forced off rather than mirrored from isEditing whenever state is saved.
        MusicService.setEditionMode(false);
        super.saveState(savedInstanceState);
    }
}
