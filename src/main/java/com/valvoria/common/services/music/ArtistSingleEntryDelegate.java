/*
 * Fixes MusicService$ContentSingleEntryDelegate to Artist, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface ArtistSingleEntryDelegate extends MusicService$ContentSingleEntryDelegate<Artist> {

}
