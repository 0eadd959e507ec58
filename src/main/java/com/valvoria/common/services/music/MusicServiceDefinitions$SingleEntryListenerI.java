package com.valvoria.common.services.music;

/**
 * A single entry retrieval listener
 */
public interface MusicServiceDefinitions$SingleEntryListenerI<D extends MusicObject> extends
        MusicServiceDefinitions$ListenerI<D> {
}
