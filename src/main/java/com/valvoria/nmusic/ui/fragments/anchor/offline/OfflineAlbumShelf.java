/*
 * Shows the albums stored for offline use as a shelf of covers, reusing the album shelf with the
 * offline data source and all data types. Each content load is passed to the base shelf and then
 * reported to the page's content delegate as a total of offline entries. reload drops that
 * delegate first, so loads after a reload no longer report the count.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ListAdapter;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.UserDataAPI;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelf;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;
import com.valvoria.ui.views.placeholders.OfflinePlaceholderView;

import java.util.ArrayList;

public class OfflineAlbumShelf extends AlbumsShelf {
    private OfflineFragmentPage$OfflineContentDelegate contentDelegate;
    public OfflineAlbumShelf(Context context, OfflineFragmentPage$OfflineContentDelegate contentDelegate, AlbumsShelfAbstract$Delegate delegate) {
        super(context, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, 0, delegate);
        this.contentDelegate = contentDelegate;
    }

    @Override
    public final AbstractPlaceholderView createPlaceholder(Context context) {
        return new OfflinePlaceholderView(context, MusicObject$MusicObjectType.ALBUM);
    }
    @Override
    public final void onContentLoaded(ArrayList<Album> albums, int totalRecords) {
        // Base handling runs first so the shelf is filled before the count goes out; the count is
        // read from UserDataAPI rather than taken from totalRecords.
        super.onContentLoaded(albums, totalRecords);
        if (contentDelegate != null)
            contentDelegate.onOfflineEntriesChanged(UserDataAPI.nativeGetTotalOfflineEntries());
    }
    
    @Override
    public final String getSeeAllText(Resources resources) {
        return resources.getString(R.string.lbl_shelf_see_all);
    }
    @Override
    public final CoversShelfAdapter<Album> createCoversAdapter() {
        String key = this.key;
        getContext();
        // Each call builds a new adapter keyed by this shelf's key.
        return new OfflineAlbumShelfAdapter(key);
    }

    @Override
    public final ListAdapter createAdapter() {
        // The list adapter and the covers adapter are the same kind of object, each call returning
        // a fresh OfflineAlbumShelfAdapter.
        return createCoversAdapter();
    }

    @Override
    public final void reload() {
        // Clearing the delegate before reloading means content loaded from this point on no longer
        // updates the offline-entry count.
        this.contentDelegate = null;
        super.reload();
    }
}
