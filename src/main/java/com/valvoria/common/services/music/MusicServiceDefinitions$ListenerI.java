/*
 * Callbacks common to every retrieval listener: start and completion per request type, and a
 * delegate identity check.
 */
package com.valvoria.common.services.music;

/**
 * Base listener interface
 * 
 * @param <D> 
 */
public interface MusicServiceDefinitions$ListenerI<D extends MusicObject> {

    public void onStarted(int type);

    public void onCompleted(int type, MusicServiceDefinitions$Status status);

    public boolean isDelegate(MusicService$Delegate delegate);
}
