/*
 * Header view holder that shows nothing: it builds its parent with null and zero, and its bind
 * ignores both arguments, so it serves as the offline page's header type.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class OfflineFragmentPage$DummyHeader extends TrackSetDetailsHeaderViewHolder<MusicObject> {
    protected OfflineFragmentPage$DummyHeader() {
        super(null, 0);
    }

    @Override
    public final void bind(Context context, MusicObject musicObject) {
    }
}
