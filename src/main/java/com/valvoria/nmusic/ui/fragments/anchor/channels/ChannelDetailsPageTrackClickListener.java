/*
 * Routes track taps from the page adapter to the page delegate. A plain click goes to
 * onTrackSelected, and a long click goes to onDataSourceChanged with CHANNEL as the source, so the
 * two gestures can lead to different handling.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$OnTrackClickedListener;

final class ChannelDetailsPageTrackClickListener implements TrackSetDetailsPageA3Adapter$OnTrackClickedListener
{
    final ChannelDetailsPage page;

    ChannelDetailsPageTrackClickListener(ChannelDetailsPage page) { this.page = page; }

    @Override
    public final void onTrackClicked(Track track) { page.delegate.onTrackSelected(track); }

    @Override
    public final void onTrackLongClicked(Track track) { page.delegate.onDataSourceChanged(MusicObject$DataSource.CHANNEL, track); }

}
