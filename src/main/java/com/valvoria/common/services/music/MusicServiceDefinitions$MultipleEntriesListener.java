/*
 * Adapts list retrieval callbacks to one MusicService$ContentDelegate fixed at construction:
 * onStarted passes straight through, and onEntries hands the whole list to onContentLoaded with
 * the two arguments swapped. Every method is final, so subclasses cannot change the forwarding.
 */
package com.valvoria.common.services.music;

import java.util.ArrayList;

/**
 * An entry list retrieval listener
 */
public class MusicServiceDefinitions$MultipleEntriesListener<D extends MusicObject> implements
        MusicServiceDefinitions$MultipleEntriesListenerI<D> {

    protected final MusicService$ContentDelegate<D> delegate;

    public MusicServiceDefinitions$MultipleEntriesListener(MusicService$ContentDelegate<D> delegate) {

        this.delegate = delegate;
    }

    @Override
    public final void onCompleted(int type, MusicServiceDefinitions$Status status) {

        // Only OK is success; CANCELLED, NOT_PERFORMED and a request timeout all reach onFailed.
        if (status == MusicServiceDefinitions$Status.OK) {
            delegate.onSucceeded(type);
        }
        else {
            delegate.onFailed(type);
        }
    }

    @Override
    public final void onEntries(int type, ArrayList<D> entries) {

        delegate.onContentLoaded(entries, type);
    }

    @Override
    public final void onStarted(int type) {

        delegate.onStarted(type);
    }

    @Override
    public final boolean isDelegate(MusicService$Delegate delegate) {

        // Compares references, so only the very delegate given at construction matches.
        return this.delegate == delegate;
    }
}
