/*
 * Adds one callback that receives a whole batch of parsed entries for a request type.
 */
package com.valvoria.common.services.music;

import java.util.ArrayList;

/**
 * An entry list retrieval listener
 */
public interface MusicServiceDefinitions$MultipleEntriesListenerI<D extends MusicObject> extends
        MusicServiceDefinitions$ListenerI<D> {

    public void onEntries(int type, ArrayList<D> entries);
}
