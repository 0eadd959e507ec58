/*
 * List row for a playlist that holds its owning SeeAllPlaylistsListAdapter. bindRowDetails casts
 * the item to Playlist and passes it to bindPlaylist. bindPlaylist writes the name and the
 * formatted track count, or clears both for null.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRow;
import com.valvoria.nmusic.util.CountFormatter;

public class SeeAllPlaylistsListAdapter$PlaylistRow extends AbstractListViewAdapter$ListRow {

    final SeeAllPlaylistsListAdapter ownerAdapter;


    public SeeAllPlaylistsListAdapter$PlaylistRow(SeeAllPlaylistsListAdapter ownerAdapter, Context applicationContext, int treatmentId, AbstractGridAndListViewAdapter$EAuxButtonType secondaryButtonType, AbstractGridAndListViewAdapter$OnCellItemClickListener cellClickListener, AbstractListViewAdapter listViewAdapter, boolean showCoverOverlay) {
        // The base class receives the listViewAdapter argument; the owner adapter is kept
        // separately in ownerAdapter.
        super(applicationContext, treatmentId, cellClickListener, listViewAdapter, secondaryButtonType, showCoverOverlay);
        this.ownerAdapter = ownerAdapter;
    }


    protected void bindPlaylist(Context applicationContext, int position, Playlist item, boolean isItemSelected) {
        if (item != null) {
            this.titleView.setText(item.getName());
            // The raw count, including 0, goes straight to CountFormatter.formatTrackCount, which
            // decides the subtitle wording.
            int totalTracks = item.getTotalTracks();
            this.subtitleView.setText(CountFormatter.formatTrackCount(applicationContext, totalTracks));
        } else {
            // Clearing both views keeps a reused row from showing the previous playlist's name or
            // count.
            this.titleView.setText(null);
            this.subtitleView.setText(null);
        }

    }

    @Override
    protected void bindRowDetails(Context applicationContext, int position, MusicObject currentItem, boolean isItemSelected) {
        // A non-Playlist item throws ClassCastException at this cast, while null reaches the
        // clearing branch.
        bindPlaylist(applicationContext, position, (Playlist) currentItem, isItemSelected);
    }

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    protected final boolean canSelectItem(MusicObject currentItem) {
        // No row can be selected, whatever the item is.
        return false;
    }
}
