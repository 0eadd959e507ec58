/*
 * Exposes static load, cancel and flush calls that forward to inherited CatalogAPIJsonCache
 * operations. Each load method casts its listener to the narrower listener interface that the
 * target operation takes. It passes the listener's own delegate field alongside that listener.
 * Every method returns the inherited call's boolean unchanged.
 */
package com.valvoria.common.services.music;

import com.valvoria.common.base.network.JsonCacheObject;

/**
 * Static entry points for catalog API caching.
 */
public final class CatalogAPIFacade extends CatalogAPIJsonCache {
    
	/**
	 * The cast compiles for any listener but throws ClassCastException at runtime if the listener
	 * does not also implement MusicServiceDefinitions$SingleEntryListenerI. A null listener passes
	 * the cast and then fails on listener.delegate with NullPointerException.
	 */
	public static final boolean loadSingleEntry(final int requestType, final String parameter,
			final MusicServiceDefinitions$SingleEntryListener<? extends JsonCacheObject> listener) {	    
        return loadEntry(requestType, parameter, (MusicServiceDefinitions$SingleEntryListenerI) listener,
                listener.delegate);
    }
    
    /**
     * Same path as loadSingleEntry, but through loadEntryWithSort with the caller's sortOrder.
     */
    public static final boolean loadSingleEntrySorted(final int requestType,
            final String parameter, final MusicServiceDefinitions$SingleEntryListener<? extends JsonCacheObject> listener,
            final short sortOrder) {        
        return loadEntryWithSort(requestType, parameter,
                (MusicServiceDefinitions$SingleEntryListenerI) listener, sortOrder, listener.delegate);
    }
    
    /**
     * Casts to the general MusicServiceDefinitions$ListenerI and forwards to loadObject without a
     * sort order.
     */
    public static final boolean loadMultipleEntries(final int requestType, final String parameter,
    		final MusicServiceDefinitions$MultipleEntriesListener<? extends JsonCacheObject> listener) {       
        return loadObject(requestType, parameter, (MusicServiceDefinitions$ListenerI) listener,
                listener.delegate);
    }
      
    /**
     * Differs from loadMultipleEntriesSorted only in calling loadEntriesDeferred instead of
     * loadEntries.
     */
    public static final boolean loadMultipleEntriesCachedSorted(final int requestType, final String parameter,
    		final MusicServiceDefinitions$MultipleEntriesListener<? extends JsonCacheObject> listener, final short sortOrder) {
        return loadEntriesDeferred(requestType, parameter,
                (MusicServiceDefinitions$MultipleEntriesListenerI) listener, sortOrder, listener.delegate);
    }
    
    public static final boolean loadMultipleEntriesSorted(final int requestType,
            final String parameter, final MusicServiceDefinitions$MultipleEntriesListener<? extends JsonCacheObject> listener,
            final short sortOrder) {
        return loadEntries(requestType, parameter,
                (MusicServiceDefinitions$MultipleEntriesListenerI) listener, sortOrder, listener.delegate);
    }
        
    /**
     * Reports whatever cancelAll returns for this delegate.
     */
    public static final boolean cancelDelegate(final MusicService$Delegate delegate) {
        
    	return cancelAll(delegate);
    }
    
    /**
     * Passes the parameter unchanged to nativeFlush.
     */
    public static final boolean flushCache(final String parameter) {
        
    	return nativeFlush(parameter);
    }
}
