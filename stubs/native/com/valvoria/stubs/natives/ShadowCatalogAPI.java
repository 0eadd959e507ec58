// Stand-in: Robolectric shadow for CatalogAPI's natives; keeps the server address and settings that the catalog stand-ins use.
package com.valvoria.stubs.natives;

import com.valvoria.common.services.music.CatalogAPI;
import com.valvoria.common.services.music.UserDataAPI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Implements(CatalogAPI.class)
public class ShadowCatalogAPI
{
    private static final Set<Long> variants = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static boolean nativeConstruct(int bufferSizeInBytes, int[] buffer, String homeUrl, int port, String bannerUrl, int threads,
                                             String catalogUser, String myMusicUrl, String nmUrl, String nmKey, String defaultLanguage,
                                             long connectionTimeout, String userId, String staticUrl)
    {
        if (homeUrl == null || buffer == null) return false;
        Records.base = Records.baseUrl(homeUrl, port);
        if (userId != null && !userId.isEmpty()) Records.userId = userId;
        if (defaultLanguage != null) Records.settings.put("language", defaultLanguage);
        variants.clear();
        ShadowCatalogAPIJpegCache.reset(buffer);
        return true;
    }

    /** No resources need fetching beyond the catalog itself, so loading completes at once. */
    @Implementation
    protected static void nativeLoadResources(boolean setListeners)
    {
        Records.WORKER.execute(() -> UserDataAPI.onCatalogResourcesLoaded(0));
    }

    /** The object's path; the app puts the share base before it. */
    @Implementation
    protected static String nativeGetShareURI(int typeId, long withId, String fallback)
    {
        String kind = typeId >= 0 && typeId < Records.KINDS.length ? Records.KINDS[typeId] : null;
        return kind == null ? fallback : kind + "/" + withId;
    }

    @Implementation
    protected static boolean nativeSetVariant(long id, boolean add)
    {
        return add ? variants.add(id) : variants.remove(id);
    }

    @Implementation
    protected static boolean nativeSetMaxDownloadSpeeds(int burstKbps, int sustainKbps)
    {
        Records.settings.put("catalogSpeeds", new int[] { burstKbps, sustainKbps });
        return true;
    }

    @Implementation
    protected static boolean nativeSetCacheTransferredImagesEnabled(boolean enabled)
    {
        Records.settings.put("cacheTransferredImages", enabled);
        return true;
    }
}
