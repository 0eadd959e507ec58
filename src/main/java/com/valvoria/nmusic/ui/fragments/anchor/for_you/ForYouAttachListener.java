package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow$AttachListener;

/**
 * A callback which is called when the header row is attached.
 */
final class ForYouAttachListener implements TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow$AttachListener {

    final ForYouFragmentPage page;

    /**
     * Constructor
     *
     * @param page who will listen for this event
     */
    ForYouAttachListener(ForYouFragmentPage page) {
        this.page = page;
    }

    @Override
    public final void onAttached() {
        // When the header row is attached, the second header is cleared.
        page.header2.clear();
    }
}
