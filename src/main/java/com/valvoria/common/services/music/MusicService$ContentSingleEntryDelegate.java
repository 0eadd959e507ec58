/*
 * Adds to the base delegate a callback that receives one loaded JsonCacheObject entry.
 */
package com.valvoria.common.services.music;

import com.valvoria.common.base.network.JsonCacheObject;

public interface MusicService$ContentSingleEntryDelegate<D extends JsonCacheObject> extends MusicService$Delegate
{
    public abstract void onEntryLoaded(D d);
}
