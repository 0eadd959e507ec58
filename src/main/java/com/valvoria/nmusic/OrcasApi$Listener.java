package com.valvoria.nmusic;

/**
 * Receives notifications from the Orcas API.
 */
public interface OrcasApi$Listener
{
    /**
     * Called when playback is requested while no session key is set.
     */
    void onApiNotice();
}
