package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.BackgroundTask;

/**
 * The type Service availability check.
 */
final class ServiceAvailabilityCheck implements BackgroundTask
{
    private final OfflineEditionFragment m_owner;
    
    /**
     * Instantiates a new Service availability check.
     *
     * @param owner the owner
     */
    ServiceAvailabilityCheck(final OfflineEditionFragment owner)
    {
        m_owner = owner;
    }
    
    /**
     * Runs as a background task, so the availability check stays off the calling thread; the owner
     * field is kept but not used here.
     */
    @Override
    public final boolean execute()
    {
        // Passes false to the availability check and returns its result as the task outcome.
        return MusicService.setOnTheGoEditionEnabled(false);
    }
}
