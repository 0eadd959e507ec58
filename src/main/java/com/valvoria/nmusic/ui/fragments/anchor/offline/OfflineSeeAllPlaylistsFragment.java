/*
 * Implements the offline "see all" fragment for playlists, building the offline playlist grid/list
 * view with clicks routed back to this fragment.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;

public class OfflineSeeAllPlaylistsFragment extends OfflineSeeAllFragment<Playlist> {

    @Override
    protected final AbstractGridAndListView<Playlist> createGridAndListView(Context context) {
        // The aux button type comes from the base constructor: NONE when offline, MORE_OPTIONS
        // when online.
        return new OfflineSeeAllPlaylistsGridAndListView(context, new OfflineSeeAllPlaylistsClickListener(this), getDisplayWidth(), auxButtonType, auxEnabled);
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        // Only SCREEN_NAME has a value; any other tag yields null.
        switch (tag) {
            case SCREEN_NAME: return "OfflineSeeAllPlaylists";
            default: return null;
        }
    }

    @Override
    public final String getTitle(Resources resources) {
        return resources.getString(R.string.lbl_tab_playlists);
    }
}
