// Stand-in for ExoPlayer r1's HttpDataSource settings (user agent, accepted content types, transfer listener); a = REJECT_PAYWALL_TYPES.
package com.google.android.exoplayer.upstream;

import java.util.Locale;

public class HttpDataSource {
    /** Accepts media types, refusing text pages (a paywall or error page) other than subtitles. */
    public static final Predicate a = new Predicate() {
        @Override
        public boolean test(String contentType) {
            String type = contentType == null ? "" : contentType.toLowerCase(Locale.US);
            return !type.isEmpty() && (!type.contains("text") || type.contains("text/vtt")) && !type.contains("html") && !type.contains("xml");
        }
    };

    final String userAgent;
    final Predicate contentTypePredicate;
    final i listener;

    public HttpDataSource(String userAgent, Predicate contentTypePredicate, i listener) {
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
        this.listener = listener;
    }

    public interface Predicate {
        boolean test(String contentType);
    }
}
