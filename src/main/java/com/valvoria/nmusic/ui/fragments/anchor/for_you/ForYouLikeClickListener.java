/*
 * Toggles the liked state of the selected For You track on each click, asking MusicService first
 * and updating both the track and the thumbs-up view only when the like or unlike call returns
 * true.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.View;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;

final class ForYouLikeClickListener implements View.OnClickListener
{
    final ForYouHeaderWidget widget;

    ForYouLikeClickListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view)
    {
        // An out-of-range selectedIndex or any thrown exception is caught, leaving the track and
        // the button unchanged.
        try {
            Track track = widget.tracks.get(widget.selectedIndex);
            if (!widget.thumbsUp.isSelected()) {
                if (MusicService.likeTrack(track)) {
                    track.setLiked(true);
                    widget.thumbsUp.setSelected(true);
                }
            } else if (MusicService.unlikeTrack(track)) {
                track.setLiked(false);
                widget.thumbsUp.setSelected(false);
            }
        } catch (Exception exception1)
        {
        }
    }
}
