/*
 * Plays the track at the widget's selected index when clicked, tagging the request with the
 * FOR_YOU data source and ignoring the boolean that MusicService.playTrack returns.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.View;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;

final class ForYouPlayCurrentClickListener implements View.OnClickListener
{
    final ForYouHeaderWidget widget;

    ForYouPlayCurrentClickListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view)
    {
        try {
            // Unlike the play-all listener, this one never touches the player status view, so its
            // visibility does not reflect whether this start succeeded.
            MusicObject$DataSource source = MusicObject$DataSource.FOR_YOU;
            MusicObject$DataType type = MusicObject$DataType.ALL;
            // An out-of-range selectedIndex or any other failure is swallowed by the catch, so
            // the click does nothing.
            MusicService.playTrack(null, source, null, widget.tracks.get(widget.selectedIndex));
        }
        catch (Exception exception)
        {
        }
    }
}
