/*
 * Turns a click on an object-type heading of the artist page into a see-all request on the page's
 * delegate, always with the artist data source, no data type and the page's music object as the
 * parent.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;

final class ArtistDetailsPageClickListener implements TrackSetDetailsPageAAdapter$OnClickListener {
    final ArtistDetailsPage page;
    
    ArtistDetailsPageClickListener(ArtistDetailsPage page) {
        this.page = page;
    }
    
    @Override
    public final void onObjectTypeClicked(MusicObject$MusicObjectType childType) {
        ((ArtistDetailsPage$Delegate) this.page.delegate).onMoreClicked(childType, MusicObject$DataSource.ARTIST, null, this.page.musicObject);
    }
}
