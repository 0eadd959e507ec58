/*
 * Asks the album page to load tracks again whenever the track-set adapter reports a new count of
 * missing rows, using the context stored at construction.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1Adapter$MissingRowsDelegate;

final class AlbumMissingRowsDelegate implements TrackSetDetailsPageA1Adapter$MissingRowsDelegate {
    final AlbumDetailsPage page;
    final Context context;

    AlbumMissingRowsDelegate(AlbumDetailsPage albumDetailsPage, Context context) {
        this.page = albumDetailsPage;
        this.context = context;
    }

    @Override
    public void onMissingRowsChanged(int missingTracks) {
        // The page's adapter is cast to AlbumDetailsPage$AlbumsDetailsAdapter, so any other
        // adapter type throws ClassCastException here.
        this.page.loadTracks(this.context, (AlbumDetailsPage$AlbumsDetailsAdapter) this.page.adapter, missingTracks);
    }
}
