/*
 * Starts catalog JSON loads in native code and relays the native callbacks back to request
 * listeners. Every load method calls startLoad. startLoad keys requests by URI, keeping at most
 * one pending and one queued request per URI, and only a newly pending request is sent to native
 * get, search or user-JSON calls. The native onGet* callbacks find the pending request by URI,
 * then either finish it or feed it parsed MusicObjects, and post message 1, 2 or 3 to the shared
 * handler for follow-up. requestLock guards both request maps, and native calls are made after
 * that lock is released. Listener tag ids are kept apart in tagIdsByKey, which is guarded by its
 * own monitor.
 */
package com.valvoria.common.services.music;

import android.os.Handler;
import android.os.Message;

import com.valvoria.nmusic.Application;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CatalogAPIJsonCache
{
    /**
     * Turns each native data buffer into a MusicObject in onGetDataReceived. It is used there
     * without a null check, so setDelegate must run before the first data callback.
     */
    static MusicServiceDefinitions$DelegateI delegate;
    /**
     * Worker limit, derived in the static block from the CPU count.
     */
    private static int maxConcurrency;
    /**
     * Maps each listener to its tag ids with no duplicates. Changes lock on the map itself, so the
     * get, modify and put steps in addTagId and removeTagId run as one unit.
     */
    static final ConcurrentHashMap<CatalogEntryListener, ArrayList<Integer>> tagIdsByKey;
    /**
     * Guards pendingRequests, queuedRequests and the CatalogRequest state that the native
     * callbacks change.
     */
    static Object requestLock;
    /**
     * Both maps are keyed by URI. pending holds the request issued natively, and queued holds at
     * most one follow-up that arrived while that URI was pending.
     */
    static ConcurrentHashMap<String, CatalogRequest> pendingRequests, queuedRequests;
    static Object listenerLock;
    /**
     * Read under listenerLock in cancelAll, which finishes every entry whose key matches.
     */
    static ArrayList<CatalogRequest> activeListeners;
    /**
     * Scratch list for cancelAll, so queued keys are removed only after the key iteration has
     * finished.
     */
    private static ArrayList<String> keysToRemove;
    static ArrayList<NativeRequest> pendingCancels;
    /**
     * Scratch list for cancelAll. It is filled under requestLock and drained after the lock is
     * released, so the native cancel calls run outside the lock.
     */
    private static ArrayList<NativeRequest> cancelBuffer;
    static Handler handler;

    static
    {
        maxConcurrency = 1;
        tagIdsByKey = new ConcurrentHashMap<>();
        requestLock = new Object();
        pendingRequests = new ConcurrentHashMap<>();
        queuedRequests = new ConcurrentHashMap<>();
        listenerLock = new Object();
        activeListeners = new ArrayList<>();
        keysToRemove = new ArrayList<>();
        pendingCancels = new ArrayList<>();
        cancelBuffer = new ArrayList<>();
        // Receives the delayed check messages 1 and 2 and the invalidation message 3 posted by the
        // callbacks below.
        handler = new CatalogCheckHandler();

        // Example: 1 CPU gives 2, 2 CPUs give 3, and any count above 2 is capped at 6.
        final int cpuCount = Application.getCpuCount();
        if (cpuCount > 2)
        {
            maxConcurrency = 6;
        }
        else
        {
            maxConcurrency = 1 + cpuCount;
        }
    }

    public static final void setDelegate(MusicServiceDefinitions$DelegateI musicServiceDelegate)
    {
        delegate = musicServiceDelegate;
    }

    /**
     * Records tagId for the listener only once. A null listener is ignored, and memory or other
     * errors are swallowed, leaving the map unchanged.
     */
    public static final void addTagId(final CatalogEntryListener listener, final int tagId)
    {
        if (listener != null)
        {
            synchronized (tagIdsByKey)
            {
                try
                {
                    ArrayList<Integer> list = tagIdsByKey.get(listener);
                    if (list == null)
                    {
                        // A new list becomes visible only through the put below; for an existing
                        // list that put stores the same object again.
                        list = new ArrayList<>();
                    }

                    if (!list.contains(tagId))
                    {
                        list.add(tagId);
                    }

                    tagIdsByKey.put(listener, list);
                }
                catch (OutOfMemoryError e)
                {
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Loads a cacheable, non-urgent object at fixed priority 14, without force.
     */
    protected static final boolean loadObject(final int requestId, final String uri, final MusicServiceDefinitions$ListenerI<? extends MusicObject> listener, final Object key)
    {
        return(startLoad(requestId, uri, listener, (short)14, false, key, true, false));
    }

    /**
     * Returns false when an out-of-memory error blocked a map insert or the native call was
     * refused. Otherwise it returns true: when the request was issued, when it was parked as the
     * queued follow-up, and also when it was dropped because a follow-up was already queued.
     */
    private static final boolean startLoad(final int requestId, final String uri, final MusicServiceDefinitions$ListenerI<? extends MusicObject> listener, final short priority, final boolean force, final Object key, final boolean cacheable, final boolean urgent)
    {
        boolean heapProblem1 = false, heapProblem2 = false;
        CatalogRequest worker = null;
        NativeRequest nr = null;

        synchronized (requestLock)
        {
            boolean alreadyPending, alreadyQueued;

            // The first request for a URI becomes the pending one, and only this case can lead to
            // a native call.
            if (pendingRequests.get(uri) == null)
            {
                alreadyPending = false;

                try
                {
                    pendingRequests.put(uri, new CatalogRequest(requestId, listener, priority, force, key, cacheable, urgent));
                }
                catch (OutOfMemoryError e)
                {
                    heapProblem1 = true; //set flag in case there is no heap space to add a new pending request
                }
            }
            else
            {
                alreadyPending = true;
            }

            // A second request while the URI is pending takes the queued slot. A third or later
            // request finds the slot taken and is dropped without any callback.
            if (alreadyPending && queuedRequests.get(uri) == null)
            {
                alreadyQueued = false;

                try
                {
                    queuedRequests.put(uri, new CatalogRequest(requestId, listener, priority, force, key, cacheable, urgent));
                }
                catch (OutOfMemoryError e)
                {
                    heapProblem2 = true; //set flag in case there is no heap space to add a new queued request
                }
            }
            else
            {
                alreadyQueued = queuedRequests.get(uri) != null;
            }

            // onStarted fires inside the lock, and the native call is made only after the lock is
            // released. So onStarted runs before any completion callback, because those callbacks
            // also take requestLock.
            if (heapProblem1 == false && heapProblem2 == false && alreadyPending == false && alreadyQueued == false)
            {
                worker = pendingRequests.get(uri);
                worker.listener.onStarted(requestId);
                // The native id is the key's hashCode, not requestId. cancelAll builds its cancels
                // from the same hash, so both calls carry the same id for one key.
                nr = new NativeRequest(worker.key.hashCode(), uri, worker.priority, worker.force, worker.urgent, worker.suppressed);
            }
        }

        if (nr != null)
        {
            boolean ok = false;

            // The search and userJson flags on NativeRequest decide which native entry point
            // receives the URI.
            if (nr.search)
            {
                ok = nativeSearch(nr.requestId, nr.uri);
            }
            else if (nr.userJson)
            {
                ok = nativeGetUserJSON(nr.requestId, nr.uri, nr.priority, nr.urgent);
            }
            else
            {
                ok = nativeGet(nr.requestId, nr.uri, nr.priority, nr.urgent);
            }

            // A refused call removes the pending entry so a later load of the URI can be issued
            // again, and the listener is told NOT_PERFORMED.
            if (!ok)
            {
                heapProblem2 = true; //native request could not be issued

                synchronized (requestLock)
                {
                    worker = pendingRequests.remove(uri);
                    if (worker != null)
                    {
                        worker.listener.onCompleted(requestId, MusicServiceDefinitions$Status.NOT_PERFORMED);
                    }
                }
            }
        }

        return(!(heapProblem1 || heapProblem2));
    }

    /**
     * Urgent, non-cacheable load at the caller's priority, without force.
     */
    protected static final boolean loadEntries(final int requestId, final String uri, final MusicServiceDefinitions$MultipleEntriesListenerI<? extends MusicObject> listener, final short priority, final Object key)
    {
        return(startLoad(requestId, uri, listener, priority, false, key, false, true));
    }

    /**
     * Forced, urgent, non-cacheable load at fixed priority 11.
     */
    protected static final boolean loadEntry(final int requestId, final String uri, final MusicServiceDefinitions$SingleEntryListenerI<? extends MusicObject> listener, final Object key)
    {
        return(startLoad(requestId, uri, listener, (short)11, true, key, false, true));
    }

    /**
     * sortOrder is passed in the priority slot of startLoad, with force and urgent set.
     */
    protected static final boolean loadEntryWithSort(final int requestId, final String uri, final MusicServiceDefinitions$SingleEntryListenerI<? extends MusicObject> listener, final short sortOrder, final Object key)
    {
        return(startLoad(requestId, uri, listener, sortOrder, true, key, false, true));
    }

    /**
     * Cancels every listener, pending request and queued request whose key is the same object as
     * the given key. Returns false if any matched native cancel was refused; with no matches it
     * returns true.
     */
    protected static final boolean cancelAll(final Object key)
    {
        boolean success = true;

        synchronized (listenerLock) //mark active listeners registered under the key
        {
            for (final CatalogRequest clr : activeListeners)
            {
                // Keys are compared by reference identity, not by equals.
                if (clr.key == key)
                {
                    clr.finish(MusicServiceDefinitions$Status.CANCELLED);
                }
            }
        }

        cancelBuffer.clear();

        int c1 = 0, all = 0;

        synchronized (requestLock)
        {
            final Iterator<String> iter = pendingRequests.keySet().iterator();
            if (iter != null)
            {
                while (iter.hasNext())
                {
                    final String s = iter.next();
                    final CatalogRequest cr = pendingRequests.get(s);
                    // Matching pending entries are aborted and finished but stay in
                    // pendingRequests. The abort makes onGetDataReceived ignore any data that
                    // still arrives for them. The cancel request carries priority 0 because the
                    // cancel calls take no priority.
                    if (cr.key == key)
                    {
                        cr.abort();
                        NativeRequest nr = new NativeRequest(cr.key.hashCode(), s, (short)0, cr.force, cr.urgent, cr.suppressed);
                        cancelBuffer.add(nr);
                        cr.finish(MusicServiceDefinitions$Status.CANCELLED);
                        all++;
                    }
                }
            }
        }

        // Native cancels run outside requestLock, and each accepted cancel counts toward c1.
        while (cancelBuffer.size() > 0)
        {
            final NativeRequest nr = cancelBuffer.remove(0);
            boolean ok = false;

            if (nr.search)
            {
                ok = nativeCancelSearch(nr.requestId, nr.uri);
            }
            else if (nr.userJson)
            {
                ok = nativeCancelUserJSON(nr.requestId, nr.uri);
            }
            else
            {
                ok = nativeCancel(nr.requestId, nr.uri);
            }

            if (ok)
            {
                c1++;
            }
        }

        synchronized (requestLock)
        {
            // Queued entries were never sent natively, so removing them counts as a successful
            // cancel.
            final Iterator<String> iter2 = queuedRequests.keySet().iterator();
            if (iter2 != null)
            {
                //Collect the matching keys first and remove them once the iteration is done:
                keysToRemove.clear();

                while (iter2.hasNext())
                {
                    final String s = iter2.next();
                    final CatalogRequest cr = queuedRequests.get(s);
                    if (cr.key == key)
                    {
                        all++; //also track the queued ones
                        keysToRemove.add(s);
                        c1++; //considering it cancelled for the sake of fulfilled req flag.
                    }
                }

                for (final String k : keysToRemove)
                {
                    queuedRequests.remove(k);
                }
                keysToRemove.clear();
            }

            // A follow-up check, message 1, is scheduled 200 ms later whatever the outcome.
            handler.sendEmptyMessageDelayed(1, 200);

            // Example: 3 pending matches with 2 accepted native cancels plus 1 queued match gives
            // all 4 and c1 3, so false.
            if (c1 != all)
            {
                success = false;
            }

            return(success);
        }
    }

    /**
     * Removes tagId from the listener's list, and drops the listener's entry once its list is
     * empty. Errors are swallowed.
     */
    public static final void removeTagId(final CatalogEntryListener listener, final int tagId)
    {
        if (listener != null)
        {
            synchronized (tagIdsByKey)
            {
                try
                {
                    ArrayList<Integer> list = tagIdsByKey.get(listener);
                    if (list != null && list.contains(tagId))
                    {
                        // Integer.valueOf selects remove(Object). A plain int would remove by
                        // index instead.
                        list.remove(Integer.valueOf(tagId));
                    }

                    // The key is removed when the list is missing or has become empty, so the map
                    // keeps no empty lists.
                    if (list == null || list.size() == 0)
                    {
                        tagIdsByKey.remove(listener);
                    }
                }
                catch (OutOfMemoryError e)
                {
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Passes the same flags as loadEntries: urgent, non-cacheable, caller's priority, no force.
     */
    protected static final boolean loadEntriesDeferred(final int requestId, final String uri, final MusicServiceDefinitions$MultipleEntriesListenerI<? extends MusicObject> listener, final short priority, final Object key)
    {
        return(startLoad(requestId, uri, listener, priority, false, key, false, true));
    }

    /**
     * The native calls return whether the request was accepted. A false from a get call makes
     * startLoad report NOT_PERFORMED.
     */
    public static native boolean nativeGet(final int requestId, final String uri, final short priority, final boolean urgent);

    public static native boolean nativeGetUserJSON(final int requestId, final String uri, final short priority, final boolean urgent);

    public static native boolean nativeSearch(final int requestId, final String uri);

    public static native boolean nativeCancel(final int requestId, final String uri);

    public static native boolean nativeCancelSearch(final int requestId, final String uri);

    public static native boolean nativeCancelUserJSON(final int requestId, final String uri);

    public static native boolean nativeFlush(final String uri);

    /**
     * Finishes the pending request for the URI as CANCELLED, if one exists, and schedules check
     * message 1 after 200 ms. A null URI is ignored.
     */
    public static final void onGetCancelled(final int requestID, final String uri)
    {
        if (uri != null)
        {
            synchronized (requestLock)
            {
                final CatalogRequest clr = pendingRequests.get(uri);
                if (clr != null)
                {
                    clr.finish(MusicServiceDefinitions$Status.CANCELLED);

                    String.format("onGetCancelled(a_uri='%-96s')", uri);
                }
            }
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    /**
     * Finishes the pending request as OK and schedules check message 2. A null URI is ignored.
     */
    public static final void onGetCompleted(final int requestID, final String uri, final boolean success)
    {
        int ctn = 0;

        if (uri != null)
        {
            synchronized (requestLock)
            {
                final CatalogRequest cr = pendingRequests.get(uri);
                if (cr != null)
                {
                    cr.finish(MusicServiceDefinitions$Status.OK);

                    String.format("onGetCompleted(a_uri='%-96s', a_success='%3s')", uri, success?"yes":"no");
                }
                else
                {
                    String.format("WTF@onGetCompleted(a_uri='%-96s', a_success='%3s')", uri, success?"yes":"no");
                }

                //check right away when data was already received, otherwise after a short delay
                ctn = cr != null && cr.retries > 0 ? 0 : 200;
            }


            // Delay 200 applies when no data chunk arrived for the request or the URI was unknown.
            // In that case any earlier message 2 is replaced by the delayed one.
            boolean flush = false;

            if (ctn != 0)
            {
                flush = true;
            }

            if (flush)
            {
                //drop the already scheduled check so that only the delayed one remains
                handler.removeMessages(2);
            }
            // With a delay of 0, the immediate check is added next to any message 2 already
            // waiting.
            handler.sendEmptyMessageDelayed(2, ctn);
        }
    }

    /**
     * Parses one data chunk and stores it on the pending request for the URI as a result or an
     * error, then schedules check message 2.
     */
    public static final void onGetDataReceived(final int requestId, final String uri, final ByteBuffer jsonBuffer, final int total)
    {
        int ctn = 0;
        if (uri != null)
        {
            // Parsing happens before requestLock is taken, so the lock is not held while the
            // delegate works.
            final MusicObject entry = delegate.parseObject(jsonBuffer, total);
            synchronized (requestLock)
            {
                final CatalogRequest cr = pendingRequests.get(uri);
                if (cr != null)
                {
                    // Data for aborted requests is discarded, and so is a null parse result. An
                    // ERROR-type object is stored as the request's error instead of as a result.
                    if (!cr.isAborted() && entry != null)
                    {
                        try
                        {
                            if (entry.getMusicObjectType() == MusicObject$MusicObjectType.ERROR)
                            {
                                cr.setError((ServerError)entry);
                            }
                            else
                            {
                                cr.addResult(entry);
                            }
                        }
                        catch (OutOfMemoryError e)
                        {
                        }
                        catch (Exception e)
                        {
                        }
                    }

                    // retries counts data chunks. Example: the first chunk sees 0 and gets a 200
                    // ms delay. Only the eleventh chunk sees exactly 10 and triggers an immediate
                    // check; later chunks return to 200.
                    ctn = cr.retries == 10 ? 0 : 200;
                    ++cr.retries;
                }
                else
                {
                    // A chunk for an unknown URI still schedules a delayed check.
                    ctn = 200;
                }
            }

            final boolean flush = ctn != 0;

            if (flush)
            {
                //drop the already scheduled check so that only the delayed one remains
                handler.removeMessages(2);
            }
            handler.sendEmptyMessageDelayed(2, ctn);
        }
    }

    /**
     * Every failure, whatever errorCode holds, finishes the pending request as
     * FAILED_NETWORK_REQUEST_TIMEOUT.
     */
    public static final void onGetFailed(final int requestId, final String uri, final int errorCode)
    {
        if (uri != null)
        {
            synchronized (requestLock)
            {
                final CatalogRequest cr = pendingRequests.get(uri);
                if (cr != null)
                {
                    String.format("onGetFailed(a_uri='%-128.128s', a_error_code=%2d)", uri, errorCode);
                    cr.finish(MusicServiceDefinitions$Status.FAILED_NETWORK_REQUEST_TIMEOUT);
                }
            }

            // Same follow-up as cancellation: message 1 after 200 ms.
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    /**
     * Posts message 3 at once, with requestId in arg1 and the URI in obj. No lock is taken here;
     * handling is left to the handler. Message.obtain reuses a pooled message where one is free.
     */
    public static final void onGetInvalidated(final int requestId, final String uri)
    {
        try
        {
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = requestId;
            msg.obj = uri;
            handler.sendMessage(msg);
        }
        catch (OutOfMemoryError e)
        {
        }
        catch (Exception e)
        {
        }
    }
}
