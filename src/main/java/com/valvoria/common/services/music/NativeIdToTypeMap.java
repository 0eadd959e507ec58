/*
 * Fixed lookup from native integer ids to MusicObject$MusicObjectType values. TypeToNativeIdMap
 * holds the same eight pairs reversed, and UserDataAPI wraps each map read-only.
 */
package com.valvoria.common.services.music;

import java.util.HashMap;

final class NativeIdToTypeMap extends HashMap<Integer, MusicObject$MusicObjectType>
{
    private static final long serialVersionUID = 1L;
    
    NativeIdToTypeMap() {
        super();
        // The ids are not contiguous, so get returns null for an unlisted id such as 3 or 7.
        this.put( 0, MusicObject$MusicObjectType.ALBUM);
        this.put( 1, MusicObject$MusicObjectType.PLAYLIST);
        this.put( 2, MusicObject$MusicObjectType.TRACK);
        this.put( 4, MusicObject$MusicObjectType.CHANNEL);
        this.put( 5, MusicObject$MusicObjectType.ARTIST);
        this.put( 6, MusicObject$MusicObjectType.GENRE);
        this.put( 18, MusicObject$MusicObjectType.AUTOCACHE_TRACK);
        this.put( 11, MusicObject$MusicObjectType.ALL);
    }
}
