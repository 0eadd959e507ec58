/*
 * Background task that switches offline edition on through MusicService and reports the outcome.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.BackgroundTask;

/**
 * Background task run on entering the offline edit screen: switches offline edition on and
 * returns whether that succeeded.
 */
final class OfflineEditionAvailability implements BackgroundTask
{
    private final OfflineEditionFragment m_owner;

    OfflineEditionAvailability(final OfflineEditionFragment owner)
    {
        m_owner = owner;
    }

    @Override
    public final boolean execute()
    {
        // The service's boolean return is passed back unchanged as the task's success flag.
        return MusicService.setOnTheGoEditionEnabled(true);
    }
}
