/*
 * Adds to the base delegate a callback that receives a loaded list of JsonCacheObject entries plus
 * an int.
 */
package com.valvoria.common.services.music;

import com.valvoria.common.base.network.JsonCacheObject;

import java.util.ArrayList;

public interface MusicService$ContentDelegate<D extends JsonCacheObject> extends MusicService$Delegate
{
    public abstract void onContentLoaded(ArrayList<D> arraylist, int i);
}
