// Stand-in: Robolectric shadow for CatalogAPIJsonCache's natives; fetches each uri from the server replacement on a worker thread and answers with records through the Java callbacks.
package com.valvoria.stubs.natives;

import com.valvoria.common.services.music.CatalogAPIJsonCache;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Implements(CatalogAPIJsonCache.class)
public class ShadowCatalogAPIJsonCache
{
    private static final Set<String> cancelled = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static boolean nativeGet(int requestId, String uri, short priority, boolean urgent) { return fetch(requestId, uri); }

    @Implementation
    protected static boolean nativeGetUserJSON(int requestId, String uri, short priority, boolean urgent) { return fetch(requestId, uri); }

    @Implementation
    protected static boolean nativeSearch(int requestId, String uri) { return fetch(requestId, uri); }

    @Implementation
    protected static boolean nativeCancel(int requestId, String uri)
    {
        cancelled.add(requestId + " " + uri);
        return true;
    }

    @Implementation
    protected static boolean nativeCancelSearch(int requestId, String uri) { return nativeCancel(requestId, uri); }

    @Implementation
    protected static boolean nativeCancelUserJSON(int requestId, String uri) { return nativeCancel(requestId, uri); }

    /** Nothing is cached here (every request goes to the server), so a flush has nothing to drop. */
    @Implementation
    protected static boolean nativeFlush(String uri) { return uri != null; }

    private static boolean fetch(int requestId, String uri)
    {
        if (uri == null) return false;
        String key = requestId + " " + uri;
        cancelled.remove(key);
        Records.WORKER.execute(() -> {
            List<Map<String, Object>> items;
            try { items = Records.items(Records.get(uri)); }
            catch (IOException | RuntimeException e)
            {
                if (cancelled.remove(key)) CatalogAPIJsonCache.onGetCancelled(requestId, uri);
                else CatalogAPIJsonCache.onGetFailed(requestId, uri, -1);
                return;
            }
            boolean ok = true;
            for (Map<String, Object> item : items)
            {
                if (cancelled.contains(key)) break;
                ok &= !"error".equals(item.get("type"));
                ByteBuffer rec = Records.record(item);
                CatalogAPIJsonCache.onGetDataReceived(requestId, uri, rec, rec.limit());
            }
            if (cancelled.remove(key)) CatalogAPIJsonCache.onGetCancelled(requestId, uri);
            else CatalogAPIJsonCache.onGetCompleted(requestId, uri, ok);
        });
        return true;
    }
}
