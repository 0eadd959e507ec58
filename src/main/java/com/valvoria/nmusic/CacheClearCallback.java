/*
 * Posts a title update to the login activity's handler when the start callback fires, then clears
 * the music cache and re-initialises the storage directory directly in onStart.
 */
package com.valvoria.nmusic;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.StartCallback;

final class CacheClearCallback implements StartCallback {
    final LoginActivity activity;

    CacheClearCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.handler.post(new CacheClearProgressRunnable(this));
        MusicService.clearCache();
        Application.getInstance().initStorageDir();
    }
}
