package com.valvoria.common.services.music;

/**
 * Status listener that is notified when the For You data has been requested.
 */
public interface DataRefreshListener extends PlayQueueAPI$AbstractStatusListener {

    /**
     * Called after For You data is requested again during recommendation playback.
     */
    public void onDataRefreshed();

}
