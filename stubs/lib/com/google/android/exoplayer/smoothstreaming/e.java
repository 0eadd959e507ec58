// Stand-in for ExoPlayer r1's obfuscated StreamElement: a_3 = type (0 audio, 1 video, 2 text, -1 other), k = tracks.
package com.google.android.exoplayer.smoothstreaming;

public final class e {
    public final int a_3;
    public final f[] k;

    e(int a_3, f[] k) {
        this.a_3 = a_3;
        this.k = k;
    }
}
