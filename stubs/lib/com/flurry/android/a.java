// Stand-in for Flurry's obfuscated agent: keeps the key and open sessions in memory; nothing leaves the app.
package com.flurry.android;

import android.app.Activity;
import android.content.Context;

public final class a {
    private static String apiKey;
    private static int openSessions;

    public static synchronized void a(Context context, String key) {
        apiKey = key;
    }

    public static synchronized void a(Activity activity) {
        if (apiKey != null) {
            openSessions++;
        }
    }

    public static synchronized void b(Activity activity) {
        if (openSessions > 0) {
            openSessions--;
        }
    }
}
