// Stand-in for ExoPlayer r1's obfuscated AdaptiveEvaluator over a bandwidth meter.
package com.google.android.exoplayer.a;

public final class q implements FormatEvaluator {
    final com.google.android.exoplayer.upstream.i bandwidthMeter;

    public q(com.google.android.exoplayer.upstream.i bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
