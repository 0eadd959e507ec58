/*
 * Turns an object-type tap in the track-set adapter into the page delegate's onDataChanged call.
 * The data source and data type are null, and the page's musicObject is the section.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;

final class ChannelDetailsPageClickListener implements TrackSetDetailsPageAAdapter$OnClickListener
{
    final ChannelDetailsPage page;

    ChannelDetailsPageClickListener(ChannelDetailsPage page) { this.page = page; }

    @Override
    public final void onObjectTypeClicked(MusicObject$MusicObjectType type) { page.delegate.onDataChanged(type, null, null, page.musicObject); }

}
