// Stand-in for ExoPlayer r1's obfuscated SmoothStreamingChunkSource: one stream element of the manifest; loads no chunks.
package com.google.android.exoplayer.smoothstreaming;

import com.google.android.exoplayer.a.FormatEvaluator;
import com.google.android.exoplayer.upstream.HttpDataSource;

public final class a {
    final c manifest;
    final int streamElementIndex;
    final int[] trackIndices;
    final HttpDataSource dataSource;
    final FormatEvaluator evaluator;

    public a(c manifest, int streamElementIndex, int[] trackIndices, HttpDataSource dataSource, FormatEvaluator evaluator) {
        this.manifest = manifest;
        this.streamElementIndex = streamElementIndex;
        this.trackIndices = trackIndices;
        this.dataSource = dataSource;
        this.evaluator = evaluator;
    }

    /** Duration in ms, -1 without a stream element. */
    public long durationMs() {
        return streamElementIndex >= 0 ? manifest.durationUs / 1000 : -1;
    }
}
