/*
 * Android Application subclass that keeps the process-wide instance and runs start-up once.
 * Start-up loads the native library, initializes Persistency with MD5 hashes of two bundled
 * database assets, loads preferences and creates the cache folders. It then passes stored server
 * values to OrcasApi, CatalogAPI and UserDataFacade before starting analytics and binding
 * BackgroundService. The other members are helpers reached through getInstance: notification and
 * playback pass-throughs, device, network, storage and identity queries, and setting accessors
 * backed by AppPreferences. Static helpers that read instance need onCreate to have run first.
 */
package com.valvoria.nmusic;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valvoria.common.services.external.apilinks.mib.ApiLinks;
import com.valvoria.common.services.external.links.mib.ExternalLinks;
import com.valvoria.common.services.music.BackgroundService;
import com.valvoria.common.services.music.CatalogAPI;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.settings.AppEnvironment;
import com.valvoria.nmusic.settings.Persistency;
import com.valvoria.nmusic.util.HashUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * The program's start: loads the native library, opens the settings store and brings up the
 * player, catalog and user-data engines, then binds the background service.
 */
public class Application extends android.app.Application implements DisplayMetricsProvider
{
    /**
     * Result of getNetworkType; see there for how connection types map onto these values.
     */
    public enum NetworkConnectionType
    {
        NONE,
        WIFI,
        MOBILE
    }

    /**
     * Set in onCreate. Before that it is null, and static helpers that dereference it throw
     * NullPointerException.
     */
    private static Application instance;

    /**
     * Bound to the main looper, so postToMain runs work on the UI thread whatever thread calls it.
     */
    private Handler mainHandler;
    /**
     * Set to true before start-up runs, so a start-up that throws is not attempted again by later
     * calls.
     */
    private boolean initialized;
    private AppEnvironment environment;

    /** Set while BackgroundService is bound (MusicServiceConnection). */
    public BackgroundService backgroundService;
    /** The activity last brought to the front. */
    public Activity currentActivity;

    public static Application getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Must be set before ensureInitialized, which reads it.
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        ensureInitialized();
    }

    /**
     * Runs the start-up once: native library, settings store, engines, analytics, service binding.
     */
    public static void ensureInitialized()
    {
        if (instance.initialized)
            return;
        instance.initialized = true;
        try
        {
            instance.startEngines();
        }
        catch (Exception e)
        {
            // Checked start-up failures are rethrown unchecked with the cause attached, so they
            // surface in whichever call triggered start-up.
            throw new IllegalStateException("Start-up failed", e);
        }
    }

    private void startEngines() throws Exception
    {
        System.loadLibrary("orcas");
        environment = new AppEnvironment(this);
        // Persistency gets the cache dir, the asset bundle, the MD5 of each bundled database and
        // the version name before AppPreferences.load. The link objects read below also load their
        // values through Persistency.
        Persistency.initialize(getCacheDir().getAbsolutePath(), getAssets(), assetHash("ro_mib_no_sync.db"),
                assetHash("ro_mib_sync.db"), getVersionName());
        AppPreferences.load();
        // Runs before the tmp, cache and offline paths are handed to the player engine.
        initStorageDir();

        ApiLinks api = AppPreferences.shared.external.apiLinks;
        // Exactly four server URLs are passed. The entries are null if ApiLinks failed to load.
        String[] urls = api.getServerUrls();
        OrcasApi.getInstance().initialize(environment.getCachePath("tmp"), environment.getCachePath("cache"),
                environment.getCachePath("offline"), urls[0], urls[1], urls[2], urls[3], getApplicationInfo().sourceDir);

        DisplayMetrics metrics = getDisplayMetrics();
        // The catalog gets the current screen size in pixels along with the ApiLinks values.
        CatalogAPI.construct(metrics.widthPixels, metrics.heightPixels, api.getHomeUrl(), api.getPort(), api.getBannerUrl(),
                api.getThreads(), api.getCatalogUrl(), api.getMyMusicUrl(), api.getStreamingUrl(), api.getStreamKey());

        ExternalLinks links = AppPreferences.shared.external.links;
        // Registers with the user-data service using the stored client credentials, the brand
        // name, the ANDROID_ID value, and the default locale's language and country codes.
        UserDataFacade.submitRequest(new CacheBridge(this), new StrategyCallback(this), links.getClientId(),
                links.getClientSecret(), AppPreferences.brand.getName(), getDeviceId2(), Locale.getDefault().getLanguage(),
                Locale.getDefault().getCountry());

        Analytics.getInstance().initialize(this);
        // Binding completes asynchronously. backgroundService stays null until
        // MusicServiceConnection sets it, and the notification helpers return false until then.
        bindBackgroundService(this);
    }

    /**
     * Reads the whole asset into memory and hashes it as an ISO-8859-1 string. That charset maps
     * each byte to exactly one char, so the string carries every byte value unchanged.
     */
    private String assetHash(String name) throws IOException
    {
        InputStream in = getAssets().open(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0)
            out.write(buf, 0, len);
        in.close();
        return HashUtils.md5Hex(out.toString("ISO-8859-1"));
    }

    @Override
    public DisplayMetrics getDisplayMetrics()
    {
        return getResources().getDisplayMetrics();
    }

    /**
     * Called by every themed activity: it becomes the current activity and the bound service gets
     * its metrics.
     */
    public final void initServices(Activity activity, DisplayMetrics metrics, Activity host)
    {
        // Start-up runs only once, so calling it here does nothing after the first time.
        ensureInitialized();
        setActivity(activity);
        // When the service is not yet bound the metrics are dropped; nothing keeps them for later.
        if (backgroundService != null)
            backgroundService.setScreenMetrics(metrics);
    }

    public final void setActivity(Activity activity)
    {
        currentActivity = activity;
    }

    public final boolean bindBackgroundService(DisplayMetricsProvider provider)
    {
        // BIND_AUTO_CREATE creates the service if it is not running. The return value only says
        // whether the bind request was accepted, not that the service has connected.
        return bindService(createServiceIntent(BackgroundService.class), new MusicServiceConnection(this, provider),
                Context.BIND_AUTO_CREATE);
    }

    public final Intent createServiceIntent(Class<?> service)
    {
        return new Intent(this, service);
    }

    public static Intent createAppIntent(Class<?> activity)
    {
        // Built on the application context. Starting an activity with it from outside an activity
        // needs FLAG_ACTIVITY_NEW_TASK.
        return new Intent(instance, activity);
    }

    public static void postToMain(Runnable runnable)
    {
        // Throws if called before onCreate, since both instance and mainHandler are set there.
        instance.mainHandler.post(runnable);
    }

    /**
     * Posts the notification, or clears it when null; false while the service is not bound.
     */
    public final boolean showNotification(Notification notification)
    {
        if (backgroundService == null)
            return false;
        if (notification == null)
            backgroundService.stopNotification();
        else
            backgroundService.postNotification(notification);
        return true;
    }

    /** Keeps the service in the foreground with the given notification. */
    public final boolean updateNotification(Notification notification)
    {
        // False either when the service is unbound or when the service itself reports false.
        return backgroundService != null && backgroundService.updateNotification(notification);
    }

    public final boolean stopPlayback()
    {
        // Playback calls go to MusicService statically and do not depend on the bound service.
        return MusicService.stop();
    }

    public final boolean pausePlayback()
    {
        return MusicService.pause();
    }

    public final boolean isPlaying()
    {
        return MusicService.isPlaying();
    }

    // ---- Device and screen -------------------------------------------------------------------

    public static void enableHardwareAcceleration(Activity activity)
    {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public static boolean isTablet(Context context)
    {
        // Masks the size class out of screenLayout. The size constants rise with size, so LARGE
        // and XLARGE both count as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Player type sent at login: 2 for screens at least 600dp wide on their short side, else 1. */
    public static Integer getLayoutVariant(DisplayMetrics metrics)
    {
        // Converts the shorter side to dp. For example, 1200x1920 at density 2.0 gives 600dp and
        // returns 2, while 720x1280 at 2.0 gives 360dp and returns 1.
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600 ? 2 : 1;
    }

    /**
     * Style for the theme entry's value: the style resource named "theme_" + value, 0 if none.
     */
    public final int applyDensityResources(ConfigEntry theme, DisplayMetrics metrics)
    {
        // Lowercasing with Locale.ENGLISH keeps the resource name independent of the device
        // locale, so a value of Dark looks up theme_dark. getIdentifier returns 0 when no such
        // style exists.
        return getResources().getIdentifier("theme_" + theme.value.toLowerCase(Locale.ENGLISH), "style", getPackageName());
    }

    public static int getCpuCount()
    {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Video needs the platform media codecs of API 16 on. */
    public static boolean isVideoEnabled()
    {
        return Build.VERSION.SDK_INT >= 16;
    }

    public final boolean isJellyBeanOrNewer()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public final boolean hasTelephony()
    {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public final boolean isManufacturerListed()
    {
        // A missing or blank list counts every manufacturer as listed.
        String listed = AppPreferences.device.getManufacturers();
        if (listed == null || listed.trim().length() == 0)
            return true;
        // Entries are comma separated, trimmed and compared ignoring case, so a list of " x, Y "
        // matches a manufacturer reported as y.
        for (String name : listed.split(","))
            if (name.trim().equalsIgnoreCase(Build.MANUFACTURER))
                return true;
        return false;
    }

    public final boolean useV3Banners()
    {
        return AppPreferences.catalog.useV3Banners();
    }

    // ---- Network ---------------------------------------------------------------------------------

    public final NetworkConnectionType getNetworkType()
    {
        // getActiveNetworkInfo returns null when no network is active. A network that is present
        // but not connected also reports NONE.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return NetworkConnectionType.NONE;
        // Only TYPE_MOBILE maps to MOBILE; Wi-Fi, Ethernet and every other connected type are
        // reported as WIFI.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkConnectionType.MOBILE : NetworkConnectionType.WIFI;
    }

    public final boolean isConnected()
    {
        return getNetworkType() != NetworkConnectionType.NONE;
    }

    /** The system HTTP proxy ("host", "port"), empty values when there is none. */
    public final HashMap<String, String> getProxySettings()
    {
        // System.getProperty returns null for an unset property, so without a proxy both keys map
        // to null.
        HashMap<String, String> proxy = new HashMap<String, String>();
        proxy.put("host", System.getProperty("http.proxyHost"));
        proxy.put("port", System.getProperty("http.proxyPort"));
        return proxy;
    }

    public final String getPrimaryUrl()
    {
        // Read from the ServiceLinks object in preferences; null if its load failed.
        return AppPreferences.shared.external.serviceLinks.getPrimaryUrl();
    }

    public final String getPlayVideoBaseUrl()
    {
        return AppPreferences.shared.external.serviceLinks.getPlayVideoBaseUrl();
    }

    // ---- Settings ----------------------------------------------------------------------------------

    /** High-quality streaming. */
    public static boolean isEnabledFlag()
    {
        return AppPreferences.device.isHighQualityStreaming();
    }

    /**
     * Writes the value isEnabledFlag reads.
     */
    public final void setStreamingEnabled(boolean enabled)
    {
        AppPreferences.device.setHighQualityStreaming(enabled);
    }

    /** Offline downloads over the mobile network. */
    public static boolean isFeatureEnabled()
    {
        return AppPreferences.device.isMobileDownloadAllowed();
    }

    /**
     * Writes the same mobile-download setting that isFeatureEnabled reads.
     */
    public final void setDebug(boolean allowed)
    {
        AppPreferences.device.setMobileDownloadAllowed(allowed);
    }

    public final boolean isInitialized()
    {
        // Reads the stored device flag, which is separate from the start-up flag ensureInitialized
        // uses.
        return AppPreferences.device.isInitialized();
    }

    public final void setInitialized()
    {
        // Sets the stored flag that isInitialized reads.
        AppPreferences.device.setInitialized();
    }

    /** Signs the stored session out: session id and pass key are cleared. */
    public final void clearSessionData()
    {
        AppPreferences.shared.music.settings.setSessionId(null);
        AppPreferences.shared.music.settings.setEncryptionPassKey(null);
    }

    // ---- Storage -----------------------------------------------------------------------------------

    public final AppEnvironment getEnvironment()
    {
        // Null until start-up creates it.
        return environment;
    }

    /** Creates the engine folders under the cache directory again, e.g. after the cache was cleared. */
    public final void initStorageDir()
    {
        // Calls getCachePath for each folder and ignores its result. The first three names match
        // the paths given to the player engine at start-up.
        for (String dir : new String[] { "tmp", "cache", "offline", "artwork" })
            environment.getCachePath(dir);
    }

    /** Size of the storage that holds the offline content. */
    public static long getMaxMemoryBytes()
    {
        // Measures the whole volume that holds the app's files directory, not the space the app
        // uses. getTotalBytes needs API 18.
        return new StatFs(instance.getFilesDir().getAbsolutePath()).getTotalBytes();
    }

    public final long getFreeMemoryBytes()
    {
        // Bytes available to the app on that same volume.
        return new StatFs(getFilesDir().getAbsolutePath()).getAvailableBytes();
    }

    public final long getCacheLimitBytes()
    {
        // The size is stored in KB and multiplied as a long, so large values do not overflow. For
        // example, 2,097,152 KB gives 2,147,483,648 bytes.
        return AppPreferences.app.player.cacheSettings.settings.getSizeKb() * 1024L;
    }

    /** Stores the user's offline space limit, given in bytes, in whole KB. */
    public final void setMemoryLimitKb(long bytes)
    {
        // Integer division drops the remainder, so 1,500,000 bytes stores 1464 KB. The int cast
        // overflows for limits of 2 TiB or more.
        AppPreferences.app.player.cacheSettings.settings.setSizeKb((int) (bytes / 1024));
    }

    public static long getExternalStorageBytes()
    {
        File dir = Environment.getExternalStorageDirectory();
        // Returns 0 unless external storage is mounted read-write, because a read-only mount
        // reports a different state than MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && dir != null
                ? new StatFs(dir.getAbsolutePath()).getTotalBytes() : 0L;
    }

    // ---- Identity (sent with login and registration) ------------------------------------------

    public final String getVersionName()
    {
        return getPackageInfo().versionName;
    }

    public final String getVersionString()
    {
        PackageInfo info = getPackageInfo();
        // For example, versionName 2.1 with versionCode 57 gives "2.1 (57)". Locale.ENGLISH keeps
        // the digits ASCII on any device locale.
        return String.format(Locale.ENGLISH, "%s (%d)", info.versionName, info.versionCode);
    }

    public final String getAppLabel()
    {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public final String getDeviceDescription()
    {
        return String.format(Locale.ENGLISH, "%s %s, %s %s", getDeviceManufacturer(), getDeviceModelIdentifier(),
                getDeviceOsName(), getDeviceOsVersion());
    }

    /** The device identifier sent at login. */
    public final String getDeviceId2()
    {
        // Read from secure settings on every call; nothing is cached.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final String getImei()
    {
        try
        {
            // A missing phone-state permission makes the call throw SecurityException, which is
            // mapped to null.
            return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        }
        catch (SecurityException e)
        {
            return null;
        }
    }

    public final String getDeviceManufacturer()
    {
        return Build.MANUFACTURER;
    }

    public final String getDeviceModelIdentifier()
    {
        return Build.MODEL;
    }

    public final String getDeviceModelName()
    {
        return Build.PRODUCT;
    }

    public final String getDeviceModelOther()
    {
        return Build.DEVICE;
    }

    public final String getDeviceName()
    {
        return Build.BRAND + " " + Build.MODEL;
    }

    public final String getDeviceOsName()
    {
        return "Android";
    }

    public final String getDeviceOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public final String getDeviceOsSdk()
    {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    private PackageInfo getPackageInfo()
    {
        try
        {
            // The app's own package is installed while it runs, so the checked exception is
            // rethrown unchecked instead of being pushed onto every caller.
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
