/*
 * Fixes MusicService$ContentDelegate to MusicObject, adding no members of its own.
 */
package com.valvoria.common.services.music;

public interface MusicObjectContentDelegate extends MusicService$ContentDelegate<MusicObject> {
    
}
