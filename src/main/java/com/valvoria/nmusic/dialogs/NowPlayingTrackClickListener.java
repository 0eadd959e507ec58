/*
 * Handles taps on now-playing queue rows. The primary action plays the tapped track when its id
 * differs from the dialog's trackId, otherwise it toggles play and pause, then refreshes the
 * adapter so the rows redraw. The secondary action opens the host's action sheet for the track,
 * passing null as the first argument.
 */
package com.valvoria.nmusic.dialogs;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.now_playing.NowPlayingAdapter;
import com.valvoria.nmusic.ui.fragments.anchor.now_playing.NowPlayingAdapter$OnClickListener;

final class NowPlayingTrackClickListener implements NowPlayingAdapter$OnClickListener {
    final NowPlayingDialog dialog;

    NowPlayingTrackClickListener(final NowPlayingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPrimaryTrackAction(Track item) {
        if (dialog.trackId != Long.valueOf(item.getId()))
            MusicService.playTrack(Long.valueOf(item.getId()));
        else
            MusicService.togglePlayback();

        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSecondaryTrackAction(Track item) {
        dialog.fragmentHost.showActionSheet(null, item);
    }
}
