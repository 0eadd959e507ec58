package com.valvoria.common.services.music;

/**
 * Raw single-entry delegate with no fixed entry type.
 */
public interface SingleEntryDelegate extends MusicService$ContentSingleEntryDelegate {

}
