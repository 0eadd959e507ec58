/*
 * Shows the playlists that belong to the user, in list or grid form, with a more-options button on
 * each item and editing reported to the caller's delegate. Loading ignores the given object,
 * source and type and asks MusicService for the user's playlists under this view's request id.
 */
package com.valvoria.nmusic.ui.fragments.anchor.user.playlists.online;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataPlaylistsGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView$EditionAwareDelegate;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * The playlists the user owns, loaded from the service; edits go to the given delegate.
 */
public class OnlineUserPlaylistsGridAndListView extends UserDataPlaylistsGridAndListView {

    /**
     * editable and editionDelegate come from the caller; the aux button type and its enabled flag
     * are fixed by this class.
     */
    public OnlineUserPlaylistsGridAndListView(Context context, AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> listener, int width,
                                              boolean editable, AbstractGridAndListView$EditionAwareDelegate<Playlist> editionDelegate) {
        // The simple class name is used as the view's name, and MORE_OPTIONS with true enables the
        // more-options button.
        super(context, OnlineUserPlaylistsGridAndListView.class.getSimpleName(), listener, width, editable, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
        // Set after the super constructor, so the base setup runs without an edition delegate.
        setEditionDelegate(editionDelegate);
    }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // Passes this view, a PlaylistContentDelegate, as the receiver, and returns whatever the
        // request call reports.
        return MusicService.requestPlaylists(this, getRequestId());
    }
}
