/*
 * Stops music playback when the close control is clicked, but only while the widget's player
 * status view is not visible; otherwise the click does nothing.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.View;

import com.valvoria.common.services.music.MusicService;

final class ForYouCloseClickListener implements View.OnClickListener
{
    final ForYouHeaderWidget widget;

    ForYouCloseClickListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view)
    {
        if (widget.playerStatus.getVisibility() != View.VISIBLE)
        {
            MusicService.stop();
        }
    }
}
