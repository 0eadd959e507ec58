// Stand-in for Google Analytics v3's obfuscated tracker: keeps its fields and pending hits in memory; nothing leaves the app.
package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class bb {
    private final Map<String, String> fields = new HashMap<>();
    final List<Map<String, String>> hits = new ArrayList<>();

    /** Activity start: the activity becomes the screen and an app view is sent. */
    public synchronized void a(Activity activity) {
        a("&cd", activity.getClass().getCanonicalName());
        a(ao.b().a());
    }

    /** Activity stop: pending hits are dropped, as there is nowhere to send them. */
    public synchronized void a() {
        hits.clear();
    }

    public synchronized void a(String key, String value) {
        fields.put(key, value);
    }

    public synchronized void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        hits.add(sent);
    }
}
