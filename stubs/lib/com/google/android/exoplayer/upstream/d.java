// Stand-in for ExoPlayer r1's obfuscated BufferPool (the video-player stand-in loads no media into it).
package com.google.android.exoplayer.upstream;

public final class d {
}
