/*
 * Fixes MusicService$ContentSingleEntryDelegate to Playlist, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface PlaylistSingleEntryDelegate extends MusicService$ContentSingleEntryDelegate<Playlist> {

}
