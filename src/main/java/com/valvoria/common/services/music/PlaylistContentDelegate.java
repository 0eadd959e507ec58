/*
 * Fixes MusicService$ContentDelegate to Playlist, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface PlaylistContentDelegate extends MusicService$ContentDelegate<Playlist> {

}
