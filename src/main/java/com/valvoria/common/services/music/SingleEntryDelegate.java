package com.valvoria.common.services.music;

/**
 * Single-entry delegate for any entry type.
 */
public interface SingleEntryDelegate<D extends MusicObject> extends MusicService$ContentSingleEntryDelegate<D> {

}
