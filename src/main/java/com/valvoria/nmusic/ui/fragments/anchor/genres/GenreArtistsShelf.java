/*
 * Artist shelf for one genre, titled with the artists label and a see-all label taken from
 * resources, sized by the genre's artist count and filled through MusicService.loadGenreArtists.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.artists.ArtistsShelfAbstract;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

public class GenreArtistsShelf extends ArtistsShelfAbstract
{

    private Genre genre;

    public GenreArtistsShelf(Context context, Genre genre2, GenreArtistsShelf$Delegate delegate)
    {
        super(GenreArtistsShelf.class.getSimpleName(), context, MusicObject$DataSource.GENRE, MusicObject$DataType.ALL, genre2.getArtistsCount(), delegate);
        genre = null;
        genre = genre2;
    }

    @Override
    public final AbstractPlaceholderView createPlaceholder(Context context)
    {
        // No placeholder view is supplied for this shelf.
        return null;
    }

    @Override
    public final String getSeeAllText(Resources resources)
    {
        return resources.getString(R.string.lbl_shelf_see_all);
    }

    @Override
    public final String getTitle(Resources resources)
    {
        return resources.getString(R.string.lbl_shelf_artists);
    }

    @Override
    public final int getPageSize()
    {
        // Fixed page size reported to the base shelf for paging.
        return 0x3ef;
    }

    @Override
    protected final boolean hasItemAt(int i)
    {
        // The argument order differs from loadGenreAlbums: here the genre comes before the shelf,
        // then the position.
        return MusicService.loadGenreArtists(genre, this, i);
    }
}
