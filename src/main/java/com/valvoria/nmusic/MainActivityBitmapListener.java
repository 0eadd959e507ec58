package com.valvoria.nmusic;

import android.graphics.Bitmap;

import com.valvoria.common.services.music.BitmapCallback;

/**
 * A listener for loaded cover bitmaps.
 * Updates the playback notification when the bitmap belongs to the current track.
 */
final class MainActivityBitmapListener
        implements
            BitmapCallback {

    final MainActivity activity;

    MainActivityBitmapListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final boolean accept(
            final long trackId,
            final Bitmap bitmap ) {

        // A bitmap counts as accepted only when it is for the current track, is not null, playback
        // is on, and the notification was shown.
        return activity.currentTrackId == trackId
                && bitmap != null
                && Application.getInstance().isPlaying()
                       ? Application.getInstance().showNotification( MainActivity.buildCoverNotification( activity,
                                bitmap ) )
                       : false;
    }
}
