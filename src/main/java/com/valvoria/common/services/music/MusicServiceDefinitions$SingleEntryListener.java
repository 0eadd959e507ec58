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

        delegate.onEntry(entry);
    }

    /**
     * The status is dropped: the delegate hears completion whether the request succeeded, failed
     * or was cancelled.
     */
    @Override
    public final void onCompleted(int type, MusicServiceDefinitions$Status status) {

        delegate.onCompleted(type);
    }

    @Override
    public final void onStarted(int type) {

        delegate.onStarted(type);
    }

    @Override
    public final boolean isDelegate(MusicService$Delegate delegate) {

        // Identity comparison, not equals, so only the exact wrapped delegate matches.
        return this.delegate == delegate;
    }
}
