/*
 * Turns a tap on a content-type entry of the offline page into a data change request for that
 * type, always scoped to offline data of every data type.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageAAdapter$OnClickListener;

/**
 * The type Content type click listener.
 */
final class ContentTypeClickListener implements TrackSetDetailsPageAAdapter$OnClickListener
{
    private final OfflineFragmentPage m_page;
    
    /**
     * Instantiates a new Content type click listener.
     *
     * @param page the page
     */
    ContentTypeClickListener(final OfflineFragmentPage page)
    {
        m_page = page;
    }
    
    @Override
    public final void onObjectTypeClicked(final MusicObject$MusicObjectType type)
    {
        // Passes the page's current musicObject as the last argument, whereas the shelf "see all"
        // listeners pass null there.
        m_page.delegate.onDataChanged(type, MusicObject$DataSource.OFFLINE, MusicObject$DataType.ALL, m_page.musicObject);
    }
}
