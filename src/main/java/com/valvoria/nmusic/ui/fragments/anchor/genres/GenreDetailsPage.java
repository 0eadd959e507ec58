/*
 * Builds the genre details list: an adapter with an optional banner header row, up to two shelves
 * for the genre's artists and albums, then a track shelf. createAdapter picks each part from the
 * genre's counts. loadTracks asks MusicService for the genre's tracks with the GENRE source,
 * passing this page and a final argument of 0. createHeader returns null, so any header row comes
 * from the view given to the constructor.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;
import com.valvoria.nmusic.ui.fragments.shelves.views.AbstractShelf;

import java.util.ArrayList;

public class GenreDetailsPage extends TrackSetDetailsPageA3
{

    public GenreDetailsPage(Context context, Genre genre, View view, GenreDetailsPage$Delegate delegate, boolean flag)
    {
        super(context, GenreDetailsPage.class.getSimpleName(), genre, delegate, view, flag, -1);
    }

    @Override
    protected final TrackSetDetailsHeader<Genre, GenreDetailsHeader$Header> createHeader(Context context)
    {
        return null;
    }

    @Override
    protected final TrackSetDetailsPageAAdapter$OnClickListener createClickListener()
    {
        return new GenreSectionClickListener(this);
    }

    @Override
    protected final TrackSetDetailsPageAAdapter createAdapter(Context context, MusicObject musicobject)
    {
        Genre genre = (Genre)musicobject;
        TrackSetDetailsPageA3Adapter trackadapter = new TrackSetDetailsPageA3Adapter(context, getClass().getSimpleName(), new GenreTrackClickListener(this), MusicObject$DataSource.GENRE);
        // The header row holding headerView is added only when the genre has at least one banner;
        // with zero banners the list starts at the shelves.
        if (genre.getBannersCount() > 0)
        {
            trackadapter.addRow(new TrackSetDetailsPageA3Adapter$TrackSetDetailsPage3HeaderRow(headerView, null));
        }
        // Capacity 2 matches the most shelves that can be added here, one for artists and one for
        // albums.
        ArrayList arraylist = new ArrayList(2);
        if (genre.getArtistsCount() > 0)
        {
            Genre shelfgenre = (Genre)musicObject;
            genre.getArtistsCount();
            arraylist.add(new GenreArtistsShelf(context, shelfgenre, new GenreArtistsShelfDelegate(this)));
        }
        if (genre.getAlbumsCount() > 0)
        {
            Genre shelfgenre = (Genre)musicObject;
            arraylist.add(new GenreAlbumsShelf(context, shelfgenre, new GenreAlbumsShelfDelegate(this)));
        }
        // An empty shelf list is passed as null, not as a zero-length array. For example, 5
        // artists and 0 albums give one shelf, the artist shelf.
        trackadapter.addShelves(arraylist.size() > 0 ? (AbstractShelf[])arraylist.toArray(new AbstractShelf[arraylist.size()]) : null);
        // The track shelf is requested after the artist and album shelves are handed to the
        // adapter.
        addTrackShelf();
        return trackadapter;
    }

    @Override
    public final void restoreState(Bundle bundle)
    {
        super.restoreState(bundle);
        // The adapter is restored only after super.restoreState has brought back the base page
        // state.
        adapter.restoreState(bundle);
    }

    @Override
    protected final boolean loadTracks(MusicObject musicobject, TrackContentDelegate trackcontentdelegate)
    {
        return MusicService.loadTracks((Genre)musicobject, MusicObject$DataSource.GENRE, null, this, 0);
    }
}
