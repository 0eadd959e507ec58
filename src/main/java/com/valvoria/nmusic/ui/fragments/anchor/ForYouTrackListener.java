package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.for_you.ForYouHeaderWidget$Listener;

final class ForYouTrackListener implements ForYouHeaderWidget$Listener {
    final ForYouFragment fragment;

    ForYouTrackListener(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public final void onTrackRemoved(Track track) {
        // The page may not exist yet, for example before its view is built, so removals are dropped
        // until it does.
        if (this.fragment.fragmentPage != null) {
            this.fragment.fragmentPage.refreshTrack(track);
        }
    }
}
