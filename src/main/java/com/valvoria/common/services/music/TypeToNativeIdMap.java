/*
 * Reverse of NativeIdToTypeMap. It gives the native integer id for each listed
 * MusicObject$MusicObjectType, and UserDataAPI passes that id to its native functions.
 */
package com.valvoria.common.services.music;

import java.util.HashMap;

final class TypeToNativeIdMap extends HashMap<MusicObject$MusicObjectType, Integer>
{
    private static final long serialVersionUID = 1L;
    
    TypeToNativeIdMap() {
        super();
        // A type with no entry here returns null, and UserDataAPI's unboxing of that null to int
        // throws NullPointerException.
        this.put(MusicObject$MusicObjectType.ALBUM, 0);
        this.put(MusicObject$MusicObjectType.PLAYLIST, 1);
        this.put(MusicObject$MusicObjectType.TRACK, 2);
        this.put(MusicObject$MusicObjectType.CHANNEL, 4);
        this.put(MusicObject$MusicObjectType.ARTIST, 5);
        this.put(MusicObject$MusicObjectType.GENRE, 6);
        this.put(MusicObject$MusicObjectType.AUTOCACHE_TRACK, 18);
        this.put(MusicObject$MusicObjectType.ALL, 11);
    }
}
