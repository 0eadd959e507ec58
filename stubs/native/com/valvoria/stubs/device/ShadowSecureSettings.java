// Stand-in: the device's secure settings as Robolectric keeps them, with the ANDROID_ID that a device makes at its first start and Robolectric leaves unset.
package com.valvoria.stubs.device;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

import java.security.SecureRandom;

@Implements(Settings.Secure.class)
public class ShadowSecureSettings extends ShadowSettings.ShadowSecure
{
    /** 64 random bits in hex, as a device makes its id. */
    private static final String ANDROID_ID = String.format("%016x", new SecureRandom().nextLong());

    @Implementation
    protected static String getString(ContentResolver resolver, String name)
    {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }

    @Implementation
    protected static String getStringForUser(ContentResolver resolver, String name, int userHandle)
    {
        String value = ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
