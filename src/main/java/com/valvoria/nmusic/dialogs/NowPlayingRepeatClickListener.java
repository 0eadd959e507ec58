/*
 * Repeat button handler: MusicService cycles the repeat mode and returns an ordinal, which is
 * mapped to a RepeatMode constant and stored on the dialog. onPlaybackStatus then runs again with
 * the other stored fields, so the UI shows the new mode.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;

final class NowPlayingRepeatClickListener implements View.OnClickListener {
    final NowPlayingDialog dialog;

    NowPlayingRepeatClickListener(final NowPlayingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.repeatMode = PlayQueueAPI$StatusListener$RepeatMode.values()[MusicService.cycleRepeatMode()];
        dialog.onPlaybackStatus(dialog.playing, dialog.refreshPending,
                dialog.repeatMode, dialog.flagged);
    }
}
