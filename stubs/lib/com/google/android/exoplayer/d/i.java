// Stand-in for ExoPlayer r1's obfuscated ManifestFetcher callback: a() on error, a(manifest) on success.
package com.google.android.exoplayer.d;

public interface i {
    void a();

    void a(Object manifest);
}
