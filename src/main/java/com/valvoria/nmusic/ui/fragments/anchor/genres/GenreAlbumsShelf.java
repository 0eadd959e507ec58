/*
 * Album shelf for one genre, sized from the genre's album count and filled through
 * MusicService.loadGenreAlbums, which is asked for items position by position.
 */
package com.valvoria.nmusic.ui.fragments.anchor.genres;

import android.content.Context;

import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelf;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;

public class GenreAlbumsShelf extends AlbumsShelf
{

    private Genre genre;

    public GenreAlbumsShelf(Context context, Genre genre2, AlbumsShelfAbstract$Delegate delegate)
    {
        // The album count is read once here and passed as a plain int, so later changes to the
        // genre's count do not resize the shelf.
        super(context, MusicObject$DataSource.GENRE, MusicObject$DataType.ALL, genre2.getAlbumsCount(), delegate);
        genre = null;
        genre = genre2;
    }

    @Override
    public final int getPageSize()
    {
        // Fixed page size reported to the base shelf for paging.
        return 1008;
    }

    @Override
    protected final boolean hasItemAt(int i)
    {
        // Returns the service's boolean for position i unchanged.
        return MusicService.loadGenreAlbums(this, genre, i);
    }
}
