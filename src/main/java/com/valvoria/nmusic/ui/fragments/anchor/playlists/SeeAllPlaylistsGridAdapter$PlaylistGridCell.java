/*
 * Grid cell for one playlist. bindItem casts the item to Playlist and passes it to bindPlaylist.
 * bindPlaylist sets the title to the playlist's name and the subtitle to its formatted track
 * count, or clears both for null. The base constructor gets a layout from LayoutSelector and the
 * CachedImageView sample sizes. This cell reports no item as selectable.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.ui.views.CachedImageView;

public class SeeAllPlaylistsGridAdapter$PlaylistGridCell extends AbstractListViewGridAdapter.GridCell {


    public SeeAllPlaylistsGridAdapter$PlaylistGridCell(Context applicationContext, AbstractGridAndListViewAdapter$GridViewSpec metrics, AbstractGridAndListViewAdapter$OnCellItemClickListener<Playlist> cellClickListener, SeeAllPlaylistsGridAdapter seeAllPlaylistsGridAdapter, AbstractGridAndListViewAdapter$EAuxButtonType secondaryButtonType, boolean showCoverOverlay) {
        // The layout and sample sizes are fixed here; the other arguments are forwarded in the
        // base class's parameter order.
        super(applicationContext, metrics, LayoutSelector.getInstance().getLayout(30), CachedImageView.SAMPLE_SIZES, cellClickListener, seeAllPlaylistsGridAdapter, secondaryButtonType, showCoverOverlay);
    }


    public void bindPlaylist(Context applicationContext, Playlist item, boolean isItemSelected, boolean showOverlay) {
        if (item != null) {
            this.titleView.setText(item.getName());
            this.subtitleView.setText(CountFormatter.formatTrackCount(applicationContext, item.getTotalTracks()));
        } else {
            // Clearing both texts keeps a reused cell from showing the previous playlist.
            this.titleView.setText(null);
            this.subtitleView.setText(null);
        }

    }

    @Override
    public void bindItem(Context applicationContext, MusicObject currentItem, boolean isItemSelected, boolean showOverlay) {
        // A non-Playlist item throws ClassCastException at this cast; a null item passes through
        // and clears the texts.
        bindPlaylist(applicationContext, (Playlist) currentItem, isItemSelected, showOverlay);
    }

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    protected final boolean canSelectItem(MusicObject currentItem) {
        // Answers false for any item, including null, without inspecting it.
        return false;
    }
}
