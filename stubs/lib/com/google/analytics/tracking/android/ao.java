// Stand-in for Google Analytics v3's obfuscated MapBuilder (hit parameters).
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public final class ao {
    private final Map<String, String> map = new HashMap<>();

    /** An app-view hit. */
    public static ao b() {
        ao builder = new ao();
        builder.map.put("&t", "appview");
        return builder;
    }

    public Map<String, String> a() {
        return new HashMap<>(map);
    }
}
