// Stand-in for ExoPlayer r1's obfuscated DefaultLoadControl over a buffer pool (the stand-in loads no media).
package com.google.android.exoplayer;

public final class d_2 {
    final com.google.android.exoplayer.upstream.d pool;

    public d_2(com.google.android.exoplayer.upstream.d pool) {
        this.pool = pool;
    }
}
