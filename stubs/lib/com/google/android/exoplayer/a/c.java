// Stand-in for ExoPlayer r1's obfuscated ChunkSampleSource: gives its chunk source's timing to a renderer; loads no media.
package com.google.android.exoplayer.a;

import com.google.android.exoplayer.d_2;

public final class c {
    final com.google.android.exoplayer.smoothstreaming.a chunkSource;
    final d_2 loadControl;
    final int bufferSize;

    public c(com.google.android.exoplayer.smoothstreaming.a chunkSource, d_2 loadControl, int bufferSize) {
        this.chunkSource = chunkSource;
        this.loadControl = loadControl;
        this.bufferSize = bufferSize;
    }

    /** Duration in ms, -1 while unknown. */
    public long durationMs() {
        return chunkSource.durationMs();
    }
}
