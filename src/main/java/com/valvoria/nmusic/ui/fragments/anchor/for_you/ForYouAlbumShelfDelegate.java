/*
 * Relays album shelf events to the delegate held by a ForYouFragmentPage. An item click is cast to
 * Album and passed on with its data source. A see-all click is passed on with the same type,
 * source and data type, plus a null fourth argument.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;

/**
 * A delegate callback for an external behavior.
 */
final class ForYouAlbumShelfDelegate implements AlbumsShelfAbstract$Delegate {

    /**
     * The page's delegate field is read at each event, so whichever delegate the page holds at
     * click time receives the call.
     */
    final ForYouFragmentPage page;

    /**
     * Constructor
     *
     * @param page who listens to this callback
     */
    ForYouAlbumShelfDelegate(ForYouFragmentPage page) {
        this.page = page;
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource source, MusicObject albumObj) {
        // The shelf must hand over an Album here, otherwise the cast throws ClassCastException.
        Album album = (Album) albumObj;
        ((ForYouFragmentPage$Delegate) page.delegate).onItemClicked(source, album);
    }

    @Override
    public final void onSeeAllClicked(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        ((ForYouFragmentPage$Delegate) page.delegate).onSeeAllSelected(type, dataSource, dataType, null);
    }
}
