/*
 * Fixes MusicService$ContentSingleEntryDelegate to Album, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface AlbumSingleEntryDelegate extends MusicService$ContentSingleEntryDelegate<Album> {

}
