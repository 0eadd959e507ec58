package com.valvoria.common.services.music;

/**
 * Status listener that is notified of the shuffle state.
 */
public interface ShuffleStatusListener extends PlayQueueAPI$AbstractStatusListener {

    /**
     * Gets the shuffle state held by the play queue.
     */
    public void onShuffleChanged(final boolean enabled);

}
