/*
 * One-shot pre-draw hook. Before the frame container draws, it initializes the cover widget and
 * unregisters itself so later draws skip this step. It then posts a content request to
 * MusicService with a listener built for the dialog, and returns true so the draw proceeds.
 */
package com.valvoria.nmusic.dialogs;

import android.view.ViewTreeObserver;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicServiceDefinitions;

final class NowPlayingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NowPlayingDialog dialog;

    NowPlayingPreDrawListener(final NowPlayingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onPreDraw() {
        dialog.initCoverWidget();

        dialog.frameContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        dialog.frameContainer.post(new Runnable() {
            @Override
            public final void run() {
                // The id passed is the hash code of this posted Runnable, because an unqualified
                // hashCode() inside the anonymous class resolves to that instance.
                MusicService.requestContent(hashCode(), MusicServiceDefinitions.musicObjectListener(dialog));
            }
        });

        return (true);
    }
}
