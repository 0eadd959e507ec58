/*
 * Fixes MusicService$ContentDelegate to Album, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface AlbumContentDelegate extends MusicService$ContentDelegate<Album> {

}
