package com.valvoria.nmusic;

import com.valvoria.common.services.music.UserDataAPI;

/**
 * A background task that sets up offline and automatic caching.
 */
final class MainActivityOfflineCacheProvider
        implements
            BackgroundTask {

    final MainActivity activity;

    MainActivityOfflineCacheProvider(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final boolean execute() {

        // The result of the native setup becomes the task's result.
        return UserDataAPI.nativeSetupOfflineAndAutoCache();
    }
}
