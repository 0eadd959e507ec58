/*
 * See-all screen for offline albums: it supplies the Albums tab label, an analytics screen name,
 * and an OfflineSeeAllAlbumsGridAndListView with a click listener that wraps this fragment.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;

public class OfflineSeeAllAlbumsFragment extends OfflineSeeAllFragment<Album> {
    @Override
    public final String getTitle(Resources resources) {
        return resources.getString(R.string.lbl_tab_albums);
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        String screenName = null;
        // Only SCREEN_NAME has a name; any other tag returns null.
        switch (tag) {
            case SCREEN_NAME:
                screenName = "OfflineSeeAllAlbums";
                break;
        }
        return screenName;
    }

    @Override
    protected final AbstractGridAndListView<Album> createGridAndListView(Context context) {
        // auxButtonType and auxEnabled come from the parent fragment; auxEnabled becomes the
        // view's manageOffline argument.
        return new OfflineSeeAllAlbumsGridAndListView(context, new OfflineSeeAllAlbumsClickListener(this), getDisplayWidth(), auxButtonType, auxEnabled);
    }
}
