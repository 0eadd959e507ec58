// Stand-in for ExoPlayer r1's obfuscated TrackElement: g = max width, h = max height (-1 when not given).
package com.google.android.exoplayer.smoothstreaming;

public final class f {
    public final int g;
    public final int h;

    f(int g, int h) {
        this.g = g;
        this.h = h;
    }
}
