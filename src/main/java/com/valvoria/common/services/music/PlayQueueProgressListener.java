package com.valvoria.common.services.music;

/**
 * Status listener that is notified of the progress of the current track.
 */
public interface PlayQueueProgressListener extends PlayQueueAPI$StatusListener {

    /**
     * Gets download and playback percents and elapsed and remaining seconds of the current track.
     */
    public void onProgressChanged(final int downloadPercent, final int totalPercent, final int playedSeconds, final int remainingSeconds);

}
