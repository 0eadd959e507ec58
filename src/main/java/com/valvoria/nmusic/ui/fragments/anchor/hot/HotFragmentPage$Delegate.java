/*
 * Page delegate for the hot page; it adds access to the hot summary, whose counts decide which
 * rows the page builds.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import com.valvoria.common.services.music.HotSummary;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3$Delegate;

public interface HotFragmentPage$Delegate extends TrackSetDetailsPageA3$Delegate<MusicObject> {
    HotSummary getSummary();
}
