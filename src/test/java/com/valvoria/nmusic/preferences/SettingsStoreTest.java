/*
 * Checks that AppPreferences values survive a reopening of the persistence layer, and that server
 * settings come from a bundled asset. openStore initialises Persistency over the cache folder and
 * then loads AppPreferences, so every test calls it first, and calling it again acts as an app
 * restart. The second test compares the loaded TrackInfo with properties read straight from the
 * asset, then joins its parts into the registration URL.
 */
package com.valvoria.nmusic.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valvoria.common.services.music.config.TrackInfo;
import com.valvoria.nmusic.settings.Persistency;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    /** Opens the store over the app's cache folder, as a start of the app does, and loads the registry. */
    private static Context openStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The assertion stops the test at once if the store cannot be opened, before load runs.
        assertTrue(Persistency.initialize(context.getCacheDir().getAbsolutePath(), context.getAssets(), "no_sync", "sync", "1"));
        AppPreferences.load();
        return context;
    }

    @Test
    public void sessionAndTribeAreReadBackAfterRestart() throws Exception {
        openStore();
        AppPreferences.shared.music.settings.setUserId("4711");
        AppPreferences.shared.music.settings.setSessionId("s-1");
        AppPreferences.app.tribe.setTribeId(3);
        AppPreferences.app.tribe.setMultiLanguage(true);

        // Calling openStore again re-initialises the store and reloads AppPreferences, so the
        // reads below pass only if each setter reached storage rather than memory alone.
        openStore();
        assertEquals("4711", AppPreferences.shared.music.settings.getUserId());
        assertEquals("s-1", AppPreferences.shared.music.settings.getSessionId());
        assertEquals(3, AppPreferences.app.tribe.getTribeId());
        assertTrue(AppPreferences.app.tribe.isMultiLanguage());
    }

    @Test
    public void serverSettingsComeFromTheAssets() throws Exception {
        Context context = openStore();
        Properties assets = new Properties();
        // The asset is parsed as a Java properties file, so the expected values come from the
        // asset itself and not from constants in the test.
        InputStream in = context.getAssets().open("ro_mib_sync.db");
        assets.load(in);
        in.close();

        TrackInfo server = AppPreferences.shared.music.settings;
        assertEquals(assets.getProperty("26"), server.getProtocol());
        assertEquals(assets.getProperty("28"), server.getHost());
        // The port is compared as an int, so the asset value must parse as a decimal integer or
        // the test fails with NumberFormatException.
        assertEquals(Integer.parseInt(assets.getProperty("30")), server.getPort());
        // The registration URL as MusicService builds it.
        assertEquals("http://127.0.0.1:8089/api/register", String.format(Locale.ENGLISH, "%s://%s:%d%s%s",
                server.getProtocol(), server.getHost(), server.getPort(), server.getBasePath(), server.getRegisterPath()));
    }
}
