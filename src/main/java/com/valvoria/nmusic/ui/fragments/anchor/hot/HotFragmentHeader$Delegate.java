/*
 * Callbacks from the portrait hot header to its owner: the inherited header callbacks plus one for
 * a tapped banner.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$Delegate;

public interface HotFragmentHeader$Delegate extends TrackSetDetailsHeader$Delegate<MusicObject> {

    void onBannerClicked(Banner banner);
}
