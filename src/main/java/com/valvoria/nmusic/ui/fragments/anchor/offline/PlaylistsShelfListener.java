/*
 * Routes playlist shelf events of the offline page to the page's delegate: tapping a playlist
 * switches the data source to it, and "see all" requests the full listing of the given type,
 * source and data type with null as the last argument. The delegate is read on each call, so it
 * must be set first.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.playlists.PlaylistsShelf$Delegate;

/**
 * The type Playlists shelf listener.
 */
final class PlaylistsShelfListener implements PlaylistsShelf$Delegate
{
    private final OfflineFragmentPage m_page;
    
    /**
     * Instantiates a new Playlists shelf listener.
     *
     * @param page the page
     */
    PlaylistsShelfListener(final OfflineFragmentPage page)
    {
        m_page = page;
    }
    
    @Override
    public final void onItemClicked(final MusicObject$DataSource dataSource, final MusicObject object)
    {
        // The object must be a Playlist; any other MusicObject makes this cast throw
        // ClassCastException.
        m_page.delegate.onDataSourceChanged(dataSource, (Playlist) object);
    }
    
    @Override
    public final void onSeeAllClicked(final MusicObject$MusicObjectType objectType, final MusicObject$DataSource dataSource, final MusicObject$DataType dataType)
    {
        m_page.delegate.onDataChanged(objectType, dataSource, dataType, null);
    }
}
