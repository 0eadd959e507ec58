/*
 * Turns a click on a section of the genre details page into a data change for that object type,
 * with the page's music object as the requester.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;

final class GenreSectionClickListener implements TrackSetDetailsPageAAdapter$OnClickListener {
    final GenreDetailsPage page;

    GenreSectionClickListener(GenreDetailsPage genreDetailsPage) {
        page = genreDetailsPage;
    }

    @Override
    public final void onObjectTypeClicked(MusicObject$MusicObjectType objectType) {
        // Both the data source and the data type are null, because the section click supplies only
        // the object type.
        page.delegate.onDataChanged(objectType, null, null,
                page.musicObject);
    }
}
