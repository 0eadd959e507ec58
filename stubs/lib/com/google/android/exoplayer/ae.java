// Stand-in for ExoPlayer r1's obfuscated video renderer listener: b = frames dropped, j = video size changed, k = drawn to surface.
package com.google.android.exoplayer;

public interface ae {
    void b(int dropped);

    void j();

    void k();
}
