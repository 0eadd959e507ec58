/*
 * Forwards single-entry retrieval callbacks to one MusicService$ContentSingleEntryDelegate fixed
 * at construction: onEntry goes to onEntryLoaded, onStarted passes through, and onCompleted
 * reports OK as success and every other status as failure.
 */
package com.valvoria.common.services.music;

/**
 * A single entry retrieval listener
 */
public class MusicServiceDefinitions$SingleEntryListener<D extends MusicObject> implements
        MusicServiceDefinitions$SingleEntryListenerI<D> {

    protected final MusicService$ContentSingleEntryDelegate<D> delegate;

    public MusicServiceDefinitions$SingleEntryListener(MusicService$ContentSingleEntryDelegate<D> delegate) {

        this.delegate = delegate;
    }

    public final void onEntry(D entry) {

        delegate.onEntryLoaded(entry);
    }

    @Override
    public final void onCompleted(int type, MusicServiceDefinitions$Status status) {

        if (status == MusicServiceDefinitions$Status.OK) {
            delegate.onSucceeded(type);
        }
        else {
            delegate.onFailed(type);
        }
    }

    @Override
    public final void onStarted(int type) {

        delegate.onStarted(type);
    }

    @Override
    public final boolean isDelegate(MusicService$Delegate delegate) {

        // Matches by reference, not by equals, so only the delegate this wrapper was built with
        // returns true.
        return this.delegate == delegate;
    }
}
