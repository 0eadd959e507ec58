/*
 * Fixes MusicService$ContentDelegate to Track, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface TrackContentDelegate extends MusicService$ContentDelegate<Track> {
    
}
