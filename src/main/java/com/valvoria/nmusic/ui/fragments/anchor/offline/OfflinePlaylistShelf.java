/*
 * Playlist shelf that reads OFFLINE data of type ALL and reports the offline entry total after
 * each playlist load. Its covers adapter is an OfflinePlaylistShelfAdapter; it also shows the
 * offline placeholder for playlists and uses the standard see-all label. The count callback stays
 * active until reload(), which drops it and never sets it again.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ListAdapter;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.UserDataAPI;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf$Delegate;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;
import com.valvoria.ui.views.placeholders.OfflinePlaceholderView;

import java.util.ArrayList;

public class OfflinePlaylistShelf extends PlaylistsShelf {
    /**
     * Nullable; reload sets it to null, and after that onContentLoaded stops reporting counts.
     */
    private OfflineFragmentPage$OfflineContentDelegate contentDelegate;

    public OfflinePlaylistShelf(Context context, OfflineFragmentPage$OfflineContentDelegate contentDelegate, PlaylistsShelf$Delegate delegate) {
        super(context, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, 0, delegate);
        this.contentDelegate = contentDelegate;
    }

    @Override
    public final AbstractPlaceholderView createPlaceholder(Context context) {
        return new OfflinePlaceholderView(context, MusicObject$MusicObjectType.PLAYLIST);
    }

    @Override
    public final void onContentLoaded(ArrayList<Playlist> playlists, int totalPlaylists) {
        // The parent handles the playlists first. The delegate then gets the native total of all
        // offline entries, not totalPlaylists.
        super.onContentLoaded(playlists, totalPlaylists);
        if (contentDelegate != null) {
            contentDelegate.onOfflineEntriesChanged(UserDataAPI.nativeGetTotalOfflineEntries());
        }
    }

    @Override
    public final String getSeeAllText(Resources resources) {
        return resources.getString(R.string.lbl_shelf_see_all);
    }

    @Override
    public final CoversShelfAdapter<Playlist> createShelfAdapter() {
        getContext();
        // Each call builds a new adapter, and that adapter starts listening for playback state
        // only once its restoreState runs.
        return new OfflinePlaylistShelfAdapter();
    }

    @Override
    public final ListAdapter createAdapter() {
        // Returns a new covers adapter on each call; no instance is shared with
        // createShelfAdapter callers.
        return createShelfAdapter();
    }

    @Override
    public final void reload() {
        // Nulled before the parent reload, so no later onContentLoaded notifies the delegate.
        contentDelegate = null;
        super.reload();
    }
}
