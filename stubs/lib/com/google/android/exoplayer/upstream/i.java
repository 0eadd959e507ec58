// Stand-in for ExoPlayer r1's obfuscated DefaultBandwidthMeter (the video-player stand-in transfers no media to meter).
package com.google.android.exoplayer.upstream;

public final class i {
}
