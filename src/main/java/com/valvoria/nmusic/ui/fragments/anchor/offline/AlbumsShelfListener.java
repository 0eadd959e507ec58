/*
 * Routes album shelf events of the offline page to the page's delegate: tapping an album switches
 * the data source to that album, and "see all" asks for the full listing of the given type with
 * null as the last argument. The delegate is read on each call, so it must be set before shelf
 * events arrive.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.anchor.albums.AlbumsShelfAbstract$Delegate;

/**
 * The type Albums shelf listener.
 */
final class AlbumsShelfListener implements AlbumsShelfAbstract$Delegate
{
    private final OfflineFragmentPage m_page;
    
    /**
     * Instantiates a new Albums shelf listener.
     *
     * @param page the page
     */
    AlbumsShelfListener(final OfflineFragmentPage page)
    {
        m_page = page;
    }
    
    @Override
    public final void onItemClicked(final MusicObject$DataSource dataSource, final MusicObject object)
    {
        // The object must be an Album; any other MusicObject makes this cast throw
        // ClassCastException.
        m_page.delegate.onDataSourceChanged(dataSource, (Album) object);
    }
    
    @Override
    public final void onSeeAllClicked(final MusicObject$MusicObjectType objectType, final MusicObject$DataSource dataSource, final MusicObject$DataType dataType)
    {
        m_page.delegate.onDataChanged(objectType, dataSource, dataType, null);
    }
}
