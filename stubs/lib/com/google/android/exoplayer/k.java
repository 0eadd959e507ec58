// Stand-in for ExoPlayer r1's obfuscated player listener: a = playback state changed (h.STATE_*), i = player error.
package com.google.android.exoplayer;

public interface k {
    void a(int state);

    void i();
}
