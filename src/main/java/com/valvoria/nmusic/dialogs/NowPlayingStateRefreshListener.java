/*
 * Shuffle button handler: toggles shuffle in MusicService and stores the returned flag in the
 * dialog's refreshPending field. It then runs onPlaybackStatus again with the stored playing,
 * repeat and flagged values to refresh the controls.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;

import com.valvoria.common.services.music.MusicService;

final class NowPlayingStateRefreshListener implements View.OnClickListener {
    final NowPlayingDialog dialog;

    NowPlayingStateRefreshListener(final NowPlayingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.refreshPending = MusicService.toggleShuffle();
        dialog.onPlaybackStatus(dialog.playing, dialog.refreshPending,
                dialog.repeatMode, dialog.flagged);
    }
}
