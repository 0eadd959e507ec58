// Stand-in for ExoPlayer r1's audio renderer: plays no sound, keeps its source's timing.
package com.google.android.exoplayer;

public class MediaCodecAudioTrackRenderer extends al {
    public MediaCodecAudioTrackRenderer(com.google.android.exoplayer.a.c source) {
        super(source);
    }
}
