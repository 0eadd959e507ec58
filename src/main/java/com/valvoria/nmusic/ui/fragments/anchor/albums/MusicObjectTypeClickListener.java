/*
 * Turns a tap on an object-type entry of the track-set adapter into a see-all request to the page
 * delegate for the page's current music object. Data source and data type are left null, so only
 * the type and the object select the listing.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;

final class MusicObjectTypeClickListener implements TrackSetDetailsPageAAdapter$OnClickListener {
    final AlbumDetailsPage page;

    MusicObjectTypeClickListener(final AlbumDetailsPage albumDetailsPage) {
        this.page = albumDetailsPage;
    }

    @Override
    public void onObjectTypeClicked(MusicObject$MusicObjectType objectType) {
        this.page.delegate.onDataChanged(objectType, null, null, this.page.musicObject);
    }
}
