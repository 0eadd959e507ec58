package com.valvoria.nmusic.ui.fragments.anchor.offline;

/**
 * The type Offline content forwarder.
 */
final class OfflineContentForwarder implements OfflineFragmentPage$OfflineContentDelegate
{
    private final OfflineFragmentPage m_page;
    
    /**
     * Instantiates a new Offline content forwarder.
     *
     * @param page the page
     */
    OfflineContentForwarder(final OfflineFragmentPage page)
    {
        m_page = page;
    }
    
    @Override
    public final void onOfflineEntriesChanged(final int changedOfflineEntryCount)
    {
        // The page's delegate may be null, and then the change count is dropped without being
        // passed on.
        if (null != m_page.offlineContentDelegate)
        {
            m_page.offlineContentDelegate.onOfflineEntriesChanged(changedOfflineEntryCount);
        }
    }
}
