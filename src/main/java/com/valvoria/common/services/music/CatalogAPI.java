/*
 * Java side of the native catalog engine: static native entry points plus wrappers that pass fixed
 * settings. construct allocates the shared pixel buffer through CatalogAPIJpegCache. It hands that
 * buffer to the native constructor together with the server URLs, language, user id and device id.
 * On success it sets the frame update interval from the CPU core count.
 */
package com.valvoria.common.services.music;

import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.preferences.AppPreferences;

import java.util.Locale;

public class CatalogAPI
{
    public static native boolean nativeConstruct(int bufferSizeInBytes, int[] buffer, String homeUrl, int port, String bannerUrl, int threads,
                                                 String catalogUser, String myMusicUrl, String nmUrl, String nmKey, String defaultLanguage,
                                                 long connectionTimeout, String userId, String staticUrl);

    public static native void nativeLoadResources(boolean setListeners);

    public static native String  nativeGetShareURI(int typeId, long withId, String fallback);

    public static native boolean nativeSetVariant(long id, boolean add);

    public static native boolean nativeSetMaxDownloadSpeeds(int burstKbps, int sustainKbps);

    public static native boolean nativeSetCacheTransferredImagesEnabled(boolean enabled);

    public static final void setMaxDownloadSpeeds()
    {
    	// Burst and sustain limits in kbps: 200 * 1024 = 204800 and 100 * 1024 = 102400.
    	nativeSetMaxDownloadSpeeds(200 * 1024, 100 * 1024);
    }

    public static final void setTransferredImageCaching(boolean enabled) { nativeSetCacheTransferredImagesEnabled(enabled); }

    public static final void setVariant(long id, boolean add) { nativeSetVariant(id, add); }

    public static boolean construct(int jpegBufferWidth, int jpegBufferHeight,
                                    String homeUrl, int port,
    		                        String bannerUrl, int threads,
    		                        String catalogUrl, String myMusicUrl,
    		                        String streamingUrl, String streamKey)
    {
    	// Three units per pixel, rounded: 320 x 480 gives 460800 ints.
    	int jpegBufferSize = (int)(jpegBufferWidth * jpegBufferHeight * 3.0f + 0.5f);
    	// The native side takes a size in bytes, four per int: 460800 ints give 1843200 bytes.
    	int gpsBufferSize = 4 * jpegBufferSize;

    	boolean constructed = false;

    	String countryCode = null;

    	// When localization is disabled no language is passed; otherwise the default locale's
    	// language code, e.g. "en".
    	if (AppPreferences.localization.isDisabled()) countryCode = null;
    	else countryCode = Locale.getDefault().getLanguage();

        String userId = AppPreferences.shared.music.settings.getUserId();
        String staticState = AppPreferences.app.getDeviceId();

    	if (CatalogAPIJpegCache.allocateBuffer(jpegBufferSize))
    	{
    		// The literal 0 is passed as the connection timeout.
    		constructed = nativeConstruct(gpsBufferSize, CatalogAPIJpegCache.getBuffer(),
                                          homeUrl, port, bannerUrl, threads,
                                          catalogUrl, myMusicUrl,
                                          streamingUrl, streamKey, countryCode, 0, userId, staticState);

    		if (constructed)
    		{
    			int cores = Application.getCpuCount();

    			// One core waits 350 ms between frame updates, two cores 300 ms, three or more 225
    			// ms.
    			int timeBetweenFramesMs = (cores < 2 ? 350 : (cores == 2 ? 300 : 225));
    			CatalogAPIJpegCache.nativeSetTimeBetweenFrameUpdates(timeBetweenFramesMs);
    		}
    	}

    	// False if either the buffer allocation or the native constructor failed.
    	return constructed;
    }
}
