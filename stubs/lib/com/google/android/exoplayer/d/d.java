// Stand-in for ExoPlayer r1's obfuscated ManifestFetcher: fetches the manifest over HTTP on a worker thread and parses it.
package com.google.android.exoplayer.d;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifestParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class d<T> {
    private final SmoothStreamingManifestParser parser;
    private final String contentId;
    private final String manifestUrl;
    private final String userAgent;

    public d(SmoothStreamingManifestParser parser, String contentId, String manifestUrl, String userAgent) {
        this.parser = parser;
        this.contentId = contentId;
        this.manifestUrl = manifestUrl;
        this.userAgent = userAgent;
    }

    /** Loads once; the callback runs on the given looper. */
    public void a(Looper looper, final i callback) {
        final Handler handler = new Handler(looper);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object manifest = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(manifestUrl).openConnection();
                    connection.setRequestProperty("User-Agent", userAgent);
                    try (InputStream in = connection.getInputStream()) {
                        manifest = parser.parse(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // Any failure, a parse error included, reaches the callback as a() with
                    // neither the cause nor the content id, where the library passes both.
                    manifest = null;
                }
                final Object result = manifest;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.a(result);
                        } else {
                            callback.a();
                        }
                    }
                });
            }
        }, "ManifestFetcher:" + contentId).start();
    }
}
