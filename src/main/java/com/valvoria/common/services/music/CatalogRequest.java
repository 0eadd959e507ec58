/*
 * Mutable state of one catalog request: listener, buffered results and status flags.
 * CatalogCheckHandler's poll reads this state to decide when to deliver results, complete the
 * request or drop it.
 */
package com.valvoria.common.services.music;

import java.util.ArrayList;

final class CatalogRequest {
    final int requestId;
    MusicServiceDefinitions$ListenerI<? extends MusicObject> listener;
    final ArrayList<MusicObject> results;
    /**
     * True sends results to a single-entry listener, which receives only the first one.
     */
    final boolean cacheable;

    // Status
    boolean completed = false;
    boolean aborted = false;
    MusicServiceDefinitions$Status status = MusicServiceDefinitions$Status.NOT_PERFORMED;
    /**
     * Set at creation and reset after every poll pass; it is the start of the 200 ms delivery
     * window.
     */
    long timestamp = 0;
    ServerError error = null;
    /**
     * Counts polls. Zero marks the first poll, which delivers any results without waiting.
     */
    int attempts = 0;
    int retries = 0;
    final short priority;
    final boolean force;
    final boolean suppressed;
    final boolean urgent;
    final Object key;

    public CatalogRequest(int reqId, MusicServiceDefinitions$ListenerI<? extends MusicObject> listener, short priority, boolean cacheable, Object key, boolean force, boolean urgent) {
        requestId = reqId;
        this.listener = listener;
        timestamp = System.currentTimeMillis();

        results = new ArrayList<MusicObject>();
        this.priority = priority;
        this.cacheable = cacheable;
        this.key = key;
        this.force = force;
        this.urgent = urgent;
        // This constructor always leaves suppressed false.
        this.suppressed = false;
    }

    public final void abort() {
        aborted = true;
    }

    /**
     * Marks the request done so the next poll completes it. A CANCELLED status makes the poll drop
     * it without callbacks.
     */
    public final void finish(MusicServiceDefinitions$Status status) {
        completed = true;
        this.status = status;
    }

    public final void setError(ServerError error) {
        this.error = error;
    }

    /**
     * Null objects are ignored and return false.
     */
    public final boolean addResult(MusicObject obj) {
        if(obj != null)
            return results.add(obj);
        return false;
    }

    public final boolean isAborted() {
        return aborted;
    }
}
