/*
 * Passes offline entry count changes on to the page's offlineContentDelegate and drops them while
 * none is set.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

final class OfflineContentRelay implements OfflineFragmentPage$OfflineContentDelegate
{
    private final OfflineFragmentPage m_page;
    
    OfflineContentRelay(final OfflineFragmentPage page)
    {
        m_page = page;
    }
    
    @Override
    public final void onOfflineEntriesChanged(final int changedOfflineEntryCount)
    {
        // The delegate is read on each call, so setting or clearing it later takes effect at once.
        if (null != m_page.offlineContentDelegate)
        {
            m_page.offlineContentDelegate.onOfflineEntriesChanged(changedOfflineEntryCount);
        }
    }
}
