/*
 * Per-request state polled by UserDataMessageHandler: buffered objects awaiting delivery,
 * needsNotify for the one-time onStarted call, and dirty and finished flags that choose OK or
 * CANCELLED completion.
 */
package com.valvoria.common.services.music;

import java.util.ArrayList;

final class PendingRequest {
    final int requestId;
    final MusicServiceDefinitions$ListenerI<? extends MusicObject> listener;
    final ArrayList<MusicObject> objects;
    boolean dirty = false;

    private final boolean active = true;
    boolean needsNotify = false;

    boolean finished = false;

    public PendingRequest(int reqId, MusicServiceDefinitions$ListenerI<? extends MusicObject> listener) {
        requestId = reqId;
        this.listener = listener;
        objects = new ArrayList<MusicObject>();
        // Set so that the first poll after creation calls onStarted.
        needsNotify = true;
    }

    public final boolean addObject(MusicObject obj) {
        if(obj != null)
            return objects.add(obj);
        return false;
    }
}
