/*
 * Base callbacks that both content delegates extend, each reporting start, failure or success with
 * an int.
 */
package com.valvoria.common.services.music;

public interface MusicService$Delegate
{
    public abstract void onStarted(int i);
    public abstract void onFailed(int i);
    public abstract void onSucceeded(int i);
}
