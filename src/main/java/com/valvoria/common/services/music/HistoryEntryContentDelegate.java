/*
 * Fixes MusicService$ContentDelegate to HistoryEntry, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface HistoryEntryContentDelegate extends MusicService$ContentDelegate<HistoryEntry> {

}
