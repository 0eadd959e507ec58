/*
 * Starts For You playback from the first track in the widget's list when clicked, using the
 * FOR_YOU data source, and does nothing when the list is empty.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.View;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;

final class ForYouPlayAllClickListener implements View.OnClickListener
{
    final ForYouHeaderWidget widget;

    ForYouPlayAllClickListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view)
    {
        try {
            if (widget.tracks.size() > 0) {
                // The status view is hidden before the request and shown again only if playTrack
                // returns false, so a refused start leaves it visible.
                widget.playerStatus.setVisibility(View.INVISIBLE);
                MusicObject$DataSource source = MusicObject$DataSource.FOR_YOU;
                MusicObject$DataType type = MusicObject$DataType.ALL;
                if (!MusicService.playTrack(null, source, null, widget.tracks.get(0)))
                    widget.playerStatus.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception exception)
        {
        }
    }
}
