// Stand-in for ExoPlayer r1's obfuscated ExoPlayer: a clock over the tracks' duration that reports the playback states; decodes nothing.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public final class h {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_READY = 4;
    /**
     * No buffering state (3 in ExoPlayer) is ever reported, since this clock never waits for data.
     */
    public static final int STATE_ENDED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<k> listeners = new ArrayList<>();
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            positionMs = d();
            playing = false;
            report(STATE_ENDED);
        }
    };
    private al[] renderers;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private long positionMs;
    private long startedAt;

    public void a(k listener) {
        listeners.add(listener);
    }

    /** Prepares the renderers; their sources already hold the fetched manifest, so the player is ready at once. */
    public void a(al[] renderers) {
        this.renderers = renderers;
        report(STATE_PREPARING);
        report(STATE_READY);
        update();
    }

    public void a(aa renderer, Surface surface) {
        // The surface is set at once on the calling thread, where the library hands it to the
        // renderer on its playback thread.
        renderer.setSurface(surface);
    }

    public void a(aa renderer) {
        renderer.setSurface(null);
    }

    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    /** The playback state. */
    public int a() {
        return state;
    }

    /** Whether playback goes on when ready. */
    public boolean b() {
        return playWhenReady;
    }

    public void a(long positionMs) {
        this.positionMs = positionMs;
        startedAt = SystemClock.elapsedRealtime();
        // The state is not reset here, so after STATE_ENDED a seek leaves the clock stopped, where
        // ExoPlayer goes back through buffering and plays again.
        update();
    }

    public void c() {
        positionMs = e();
        playing = false;
        handler.removeCallbacks(end);
        renderers = null;
        state = STATE_IDLE;
    }

    /** Duration in ms, -1 while unknown. */
    public long d() {
        long duration = -1;
        if (renderers != null) {
            for (al renderer : renderers) {
                duration = Math.max(duration, renderer.source.durationMs());
            }
        }
        return duration;
    }

    /** Position in ms. */
    public long e() {
        long position = positionMs + (playing ? SystemClock.elapsedRealtime() - startedAt : 0);
        long duration = d();
        return duration >= 0 ? Math.min(position, duration) : position;
    }

    private void update() {
        positionMs = e();
        startedAt = SystemClock.elapsedRealtime();
        handler.removeCallbacks(end);
        playing = playWhenReady && state == STATE_READY;
        if (playing && d() >= 0) {
            handler.postDelayed(end, d() - positionMs);
        }
    }

    private void report(int newState) {
        state = newState;
        for (k listener : new ArrayList<>(listeners)) {
            listener.a(newState);
        }
    }
}
