/*
 * Track set adapter for the hot page. It fixes the data source to HOT, so callers supply only the
 * context, a parent name and the track click listener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$OnTrackClickedListener;

final class HotPageAdapter extends TrackSetDetailsPageA3Adapter {

    public HotPageAdapter(Context context, String parentName, TrackSetDetailsPageA3Adapter$OnTrackClickedListener onTrackClickedListener) {
        super(context, parentName, onTrackClickedListener, MusicObject$DataSource.HOT);
    }
}
