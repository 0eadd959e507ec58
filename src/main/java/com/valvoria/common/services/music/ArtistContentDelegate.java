/*
 * Fixes MusicService$ContentDelegate to Artist, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface ArtistContentDelegate extends MusicService$ContentDelegate<Artist> {

}
