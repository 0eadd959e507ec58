/*
 * Writes the current track's title, artist, album and artwork to the service's remote-control
 * metadata once a bitmap arrives, but only if the track it was created for is still the service's
 * current track.
 */
package com.valvoria.common.services.music;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valvoria.nmusic.media.MetadataEditor;

final class ArtworkSaver implements BitmapCallback {
    final BackgroundService service;
    final String title;
    final String artist;
    final String album;
    final int artworkResId;

    ArtworkSaver(BackgroundService service, String title, String artist, String album, int defaultArtId) {
        this.service = service;
        this.title = title;
        this.artist = artist;
        this.album = album;
        artworkResId = defaultArtId;

    }

    @Override
    public final boolean accept(long trackId, Bitmap result){
        MetadataEditor editor;
        boolean matches = false;
        // A bitmap for an earlier track id is ignored, so late artwork can't overwrite metadata
        // for the track now playing.
        if(service.trackId == trackId) {
            editor = this.service.remoteControl.editMetadata();
            String str = this.title;
            // Null title, artist or album strings are written as empty strings.
            editor.putString(2, str != null? str : "");
            str = this.artist;
            editor.putString(1, str != null? str : "");
            str = this.album;
            editor.putString(7, str != null? str : "");
            // With no bitmap, the fallback resource id given to the constructor is decoded
            // instead.
            editor.putBitmap(result == null? BitmapFactory.decodeResource(service.getResources(), artworkResId) : result);
            editor.apply();
            matches = true;
        }

        // True means the bitmap was handed to the editor; BitmapLoadTask recycles a bitmap when
        // this is false.
        return matches;
    }
}
