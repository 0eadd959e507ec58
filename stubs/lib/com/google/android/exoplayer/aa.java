// Stand-in for ExoPlayer r1's obfuscated MediaCodecVideoTrackRenderer: draws nothing, reports size and first frame once it has a surface.
package com.google.android.exoplayer;

import android.os.Handler;
import android.view.Surface;

public class aa extends al {
    private final Handler handler;
    private final ae listener;
    Surface surface;

    public aa(com.google.android.exoplayer.a.c source, Handler handler, ae listener) {
        super(source);
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Both callbacks fire for every non-null surface, even before playback starts, where the
     * library waits for decoded output.
     */
    void setSurface(Surface surface) {
        this.surface = surface;
        if (surface != null && handler != null && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.j();
                    listener.k();
                }
            });
        }
    }
}
