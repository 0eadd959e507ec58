package com.valvoria.common.services.music;

/**
 * Base interface for play queue status listeners
 */
public interface PlayQueueAPI$AbstractStatusListener {
}
