// Stand-in for ExoPlayer r1's obfuscated TrackRenderer: a track of the plain video-player stand-in, timed by its source.
package com.google.android.exoplayer;

public abstract class al {
    final com.google.android.exoplayer.a.c source;

    al(com.google.android.exoplayer.a.c source) {
        this.source = source;
    }
}
