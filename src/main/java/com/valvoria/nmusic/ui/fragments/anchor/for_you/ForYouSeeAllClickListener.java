package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;

/**
 * A delegate callback for an external behavior.
 */
final class ForYouSeeAllClickListener implements TrackSetDetailsPageAAdapter$OnClickListener {

    final ForYouFragmentPage page;

    /**
     * Constructor
     *
     * @param page who listens to this callback
     */
    ForYouSeeAllClickListener(ForYouFragmentPage page) {
        this.page = page;
    }

    @Override
    public final void onObjectTypeClicked(MusicObject$MusicObjectType type) {
        // The type is always opened with the FOR_YOU source and ALL data, with no title of its own.
        ((ForYouFragmentPage$Delegate) page.delegate).onSeeAllSelected(type, MusicObject$DataSource.FOR_YOU, MusicObject$DataType.ALL, null);
    }
}
