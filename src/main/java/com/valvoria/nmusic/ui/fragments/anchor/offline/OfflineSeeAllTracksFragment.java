/*
 * Implements the offline "see all" fragment for tracks. It chooses between the autocached track
 * view and the general offline track view based on the object type it holds. That type survives
 * recreation through saveState and restoreState, under a key built from the class name, and an
 * autocached fragment loses its edit delegate on restore.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;

public class OfflineSeeAllTracksFragment extends OfflineSeeAllFragment<Track> {

    /**
     * Stays null after the no-argument constructor until restoreState reads it from the bundle.
     */
    private MusicObject$MusicObjectType objectType = null;

    public OfflineSeeAllTracksFragment() {
    }

    public OfflineSeeAllTracksFragment(MusicObject$MusicObjectType type) {
        this.objectType = type;
    }

    @Override
    protected final AbstractGridAndListView<Track> createGridAndListView(Context context) {
        OfflineSeeAllTracksClickListener cellClickListener = new OfflineSeeAllTracksClickListener(this);
        // Only AUTOCACHE_TRACK selects the autocached view; any other value, including null, gives
        // the general track view.
        if ( this.objectType == MusicObject$MusicObjectType.AUTOCACHE_TRACK ) {
            return new OfflineSeeAllAutocachedTracksGridAndListView(context, cellClickListener, getDisplayWidth(), auxButtonType);
        }
        else {
            return new OfflineSeeAllTracksGridAndListView(context, cellClickListener, getDisplayWidth(), auxButtonType);
        }
    }

    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        switch (tag) {
            case SCREEN_NAME: return "OfflineSeeAllTracks";
            default: return null;
        }
    }

    @Override
    public final String getTitle(Resources resources) {
        return resources.getString(R.string.lbl_tab_tracks);
    }

    @Override
    public final void restoreState(Bundle args) {
        super.restoreState(args);
        // A type set by the constructor is kept, and the bundle is read only when none is set.
        if ( args != null && this.objectType == null ) {
            // The key is "<simple class name>.mCurrentMusicObjectType", for example
            // "OfflineSeeAllTracksFragment.mCurrentMusicObjectType", and it holds the enum
            // ordinal. If the key is missing, getInt returns 0 and the first constant is chosen.
            this.objectType = MusicObject$MusicObjectType.values()[args.getInt(String.format("%s.%s", getClass().getSimpleName(),
                    "mCurrentMusicObjectType"))];
        }
        // Autocached tracks cannot be edited
        if ( this.objectType == MusicObject$MusicObjectType.AUTOCACHE_TRACK ) {
            this.editionDelegate = null;
        }
    }


    @Override
    public final void saveState(Bundle outState) {
        // objectType must be non-null at this point, because ordinal() is called on it; the same
        // key format as restoreState is used.
        outState.putInt(String.format("%s.%s", getClass().getSimpleName(),
                "mCurrentMusicObjectType"), this.objectType.ordinal());
        super.saveState(outState);
    }
}
