package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.View;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;

/**
 * No longer like the current song and go to the next song in the foryou playlist.
 */
final class ForYouDislikeClickListener implements View.OnClickListener {

    final ForYouHeaderWidget widget;

    /**
     * Constructor
     *
     * @param widget who listens to this event
     */
    ForYouDislikeClickListener(ForYouHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        try {
            // A selectedIndex of -1 makes get throw, and the catch below turns that into a no-op.
            Track t = widget.tracks.get(widget.selectedIndex);

            // Dislike this song
            if (MusicService.dislike(t, widget.selectedIndex)) {
                // Move on to the next item in the queue
                widget.advanceToNext(true);
            }
        } catch (Exception e) {
            // Nothing can be done here....
        }
    }
}
