// Stand-in for Google Analytics v3's obfuscated EasyTracker: one tracker for the app, sending nothing off the device.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class p {
    private static bb tracker;

    public static synchronized bb a(Context context) {
        if (tracker == null) {
            tracker = new bb();
        }
        return tracker;
    }
}
