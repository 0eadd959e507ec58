/*
 * Polls catalog requests held in static collections of CatalogAPIJsonCache on the handler's
 * thread. Message 3 passes the id in arg1 to each registered listener whose id list contains it
 * and whose matchesQuery accepts the string in obj. Messages 1 and 2 run one poll, in order:
 * deliver buffered results of pending requests and retire finished or cancelled ones; call
 * onCompleted for the retired ones; promote queued requests that have no pending entry by starting
 * native calls; and re-post message 1 after 200 ms while anything is still queued or pending. Both
 * key lists are scratch buffers reused by every poll.
 */
package com.valvoria.common.services.music;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class CatalogCheckHandler extends Handler {
    /**
     * Keys collected during an iteration and removed from the map only after that loop ends.
     */
    final ArrayList<String> removedKeys = new ArrayList<>();
    /**
     * Ids of queued, non-aborted requests with no pending entry; this poll moves them to pending.
     */
    final ArrayList<String> expiredKeys = new ArrayList<>();
    /**
     * Time of the last poll that scheduled another.
     */
    long lastCheckTime = 0;

    @Override
    public final void handleMessage(Message msg) {
        // Messages 1 and 2 take the polling branch and 3 dispatches an id. Any other value only
        // reaches super.
        if(msg.what != 1 && msg.what != 2) {
            if(msg.what == 3) {
                synchronized(CatalogAPIJsonCache.tagIdsByKey) {
                    Iterator<CatalogEntryListener> listenerIds = CatalogAPIJsonCache.tagIdsByKey.keySet().iterator();
                    if(listenerIds != null) {
                        while(listenerIds.hasNext()) {
                            CatalogEntryListener listener = listenerIds.next();
                            ArrayList<Integer> idList = CatalogAPIJsonCache.tagIdsByKey.get(listener);
                            // arg1 is boxed to Integer, so contains compares by value.
                            if(idList != null && idList.contains(msg.arg1) && listener.matchesQuery((String) msg.obj)) {
                                listener.onId(msg.arg1);
                            }
                        }
                    }
                }

            }
        } else {
            // Check pending requests..
            synchronized(CatalogAPIJsonCache.requestLock) {
                Iterator<Map.Entry<String, CatalogRequest>> reqIterator = CatalogAPIJsonCache.pendingRequests.entrySet().iterator();
                if(reqIterator != null) {
                    while(reqIterator.hasNext()) {
                        Map.Entry<String, CatalogRequest> entry = reqIterator.next();
                        String key = entry.getKey();
                        CatalogRequest req = entry.getValue();
                        // Give each request time to collect results before delivering them
                        long elapsed = System.currentTimeMillis() - req.timestamp;
                        int resultCount = req.results.size();
                        // An unfinished request is deferred when it has no results. It is also
                        // deferred when it has 1 to 9 results, less than 200 ms have passed, and
                        // this is not its first poll. Example: 3 results on attempt 0 are
                        // delivered at once; 3 results on attempt 2 at 150 ms wait; at 250 ms, or
                        // with 10 results, they are delivered.
                        if((resultCount <= 0 || resultCount < 10 && elapsed < 200 && (resultCount <= 0 || req.attempts != 0)) && !req.completed && !req.aborted) {
                            req.attempts++;
                            continue;
                        }

                        // A CANCELLED request is dropped without delivering its results and
                        // without any completion callback.
                        if(req.status == MusicServiceDefinitions$Status.CANCELLED) {
                            removedKeys.add(key);
                            continue;
                        }

                        if(resultCount > 0) {
                            if(req.listener != null) {
                                // A cacheable request gives only its first result to a
                                // single-entry listener, and the clear below discards the rest.
                                if(req.cacheable) {
                                    ((MusicServiceDefinitions$SingleEntryListener) req.listener).onEntry(req.results.get(0));
                                } else {
                                    ((MusicServiceDefinitions$MultipleEntriesListenerI) req.listener).onEntries(req.requestId, req.results);
                                }
                            }

                            req.results.clear();
                        }

                        // Restarts the 200 ms window measured by the next poll.
                        req.timestamp = System.currentTimeMillis();

                        // If request is done, hand it over for completion
                        if(req.completed || req.aborted) {
                            // Finished requests go to activeListeners, so their onCompleted runs
                            // below under listenerLock rather than inside requestLock.
                            if(req.listener != null) {
                                synchronized(CatalogAPIJsonCache.listenerLock) {
                                    CatalogAPIJsonCache.activeListeners.add(req);
                                }
                            }
                            removedKeys.add(key);
                        }

                        req.attempts++;
                    }

                    // Removal waits until the entry iteration is over.
                    for(String removeKey: removedKeys)
                        CatalogAPIJsonCache.pendingRequests.remove(removeKey);

                    removedKeys.clear();
                    // Reset before collecting the queued ids due to start.
                    expiredKeys.clear();

                    Iterator<String> reqsIterator = CatalogAPIJsonCache.queuedRequests.keySet().iterator();
                    if(reqsIterator != null) {
                        while(reqsIterator.hasNext()) {
                            String id = reqsIterator.next();
                            CatalogRequest queued = CatalogAPIJsonCache.queuedRequests.get(id);
                            // A queued request with no pending entry is due to start. Aborted
                            // queued requests are dropped instead.
                            if(!queued.isAborted()) {
                                if(CatalogAPIJsonCache.pendingRequests.get(id) == null)
                                    expiredKeys.add(id);
                            } else {
                                removedKeys.add(id);
                            }
                        }
                    }

                    for(String removeKey: removedKeys)
                        CatalogAPIJsonCache.queuedRequests.remove(removeKey);

                    removedKeys.clear();
                }
            }

            // Call any listeners whose request is complete
            synchronized(CatalogAPIJsonCache.listenerLock) {
                for(CatalogRequest checkRequest: CatalogAPIJsonCache.activeListeners) {
                    if(checkRequest.listener != null) {
                        // A request carrying an error reports NOT_PERFORMED instead of its stored
                        // status, and its error also goes to the delegate.
                        checkRequest.listener.onCompleted(checkRequest.requestId, checkRequest.error != null ? MusicServiceDefinitions$Status.NOT_PERFORMED : checkRequest.status);
                    }
                    if(checkRequest.error != null)
                        CatalogAPIJsonCache.delegate.onServerError(checkRequest.error);
                }

                CatalogAPIJsonCache.activeListeners.clear();
            }

            if(expiredKeys.size() > 0) {
                // Move queued requests to pending and build their native calls
                CatalogAPIJsonCache.pendingCancels.clear();
                synchronized(CatalogAPIJsonCache.requestLock) {
                    for(String id: expiredKeys) {
                        synchronized(CatalogAPIJsonCache.queuedRequests) {
                            CatalogRequest blocked = CatalogAPIJsonCache.queuedRequests.remove(id);
                            CatalogAPIJsonCache.pendingRequests.put(id, blocked);
                            // Each promoted request's listener is told it started as it moves from
                            // queued to pending.
                            blocked.listener.onStarted(blocked.requestId);
                            CatalogAPIJsonCache.pendingCancels.add(
                                    new NativeRequest(blocked.key.hashCode(), id, blocked.priority, blocked.force, blocked.urgent, blocked.suppressed));
                        }
                    }
                }

                // Fire the native calls; the ones that could not be started stay in the list
                int index = 0;
                // A call that returns true counts as started and leaves the list. The index then
                // stays put, because the next element has shifted into that slot.
                while(index < CatalogAPIJsonCache.pendingCancels.size()) {
                    NativeRequest nativeRequest = CatalogAPIJsonCache.pendingCancels.get(index);
                    // Search requests use nativeSearch, user-JSON requests use nativeGetUserJSON,
                    // and all others use nativeGet.
                    if((nativeRequest.search ? CatalogAPIJsonCache.nativeSearch(nativeRequest.requestId, nativeRequest.uri) :
                            nativeRequest.userJson ?
                                    CatalogAPIJsonCache.nativeGetUserJSON(nativeRequest.requestId, nativeRequest.uri, nativeRequest.priority, nativeRequest.urgent) :
                                    CatalogAPIJsonCache.nativeGet(nativeRequest.requestId, nativeRequest.uri, nativeRequest.priority, nativeRequest.urgent)))
                        CatalogAPIJsonCache.pendingCancels.remove(index);
                    else
                        ++index;
                }

                // Calls that failed to start go back to queued and report NOT_PERFORMED. With no
                // pending entry, they are promoted and tried again on the next poll.
                synchronized(CatalogAPIJsonCache.requestLock) {
                    for(NativeRequest nativeRequest : CatalogAPIJsonCache.pendingCancels) {
                        CatalogRequest pending = CatalogAPIJsonCache.pendingRequests.remove(nativeRequest.uri);
                        if(pending != null) {
                            CatalogAPIJsonCache.queuedRequests.put(nativeRequest.uri, pending);
                            pending.listener.onCompleted(pending.requestId, MusicServiceDefinitions$Status.NOT_PERFORMED);
                        }
                    }
                }

                CatalogAPIJsonCache.pendingCancels.clear();
            }

            expiredKeys.clear();
            // Re-queue next poll
            int pendingCount;
            synchronized(CatalogAPIJsonCache.requestLock) {
                // Read under requestLock so both maps are counted consistently.
                pendingCount = CatalogAPIJsonCache.queuedRequests.size() + CatalogAPIJsonCache.pendingRequests.size();
            }
            // removeMessages before posting keeps at most one poll message waiting. When nothing
            // remains, polling stops until another message 1 or 2 arrives.
            if(pendingCount > 0) {
                String.format("mLastCheck = %14d: mNexyCheck = %14d", lastCheckTime, lastCheckTime + 200L);
                lastCheckTime = System.currentTimeMillis();
                CatalogAPIJsonCache.handler.removeMessages(1);
                CatalogAPIJsonCache.handler.sendEmptyMessageDelayed(1, 200L);
            }else{
                String.format("Nothing to check..");
            }
        }

        super.handleMessage(msg);
    }
}
