// Stand-in for ExoPlayer r1's obfuscated SmoothStreamingManifest: f = stream elements.
package com.google.android.exoplayer.smoothstreaming;

public final class c {
    public final e[] f;
    final long durationUs;

    c(e[] f, long durationUs) {
        this.f = f;
        this.durationUs = durationUs;
    }
}
