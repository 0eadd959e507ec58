/*
 * Background task that first re-initialises the storage directory, then clears the music cache and
 * returns clearCache's result as its own outcome; this is the reverse of CacheClearCallback's
 * order.
 */
package com.valvoria.nmusic;

import com.valvoria.common.services.music.MusicService;

final class LoginServiceStopCallback implements BackgroundTask {
    final LoginActivity activity;

    LoginServiceStopCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean execute() {
        Application.getInstance().initStorageDir();
        return MusicService.clearCache();
    }
}
