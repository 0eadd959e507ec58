// Stand-in for ExoPlayer r1's obfuscated PlayerControl: the player as a MediaController.MediaPlayerControl.
package com.google.android.exoplayer.d;

import android.widget.MediaController;

import com.google.android.exoplayer.h;

public final class n implements MediaController.MediaPlayerControl {
    private final h player;

    public n(h player) {
        this.player = player;
    }

    @Override
    public void start() {
        player.a(true);
    }

    @Override
    public void pause() {
        player.a(false);
    }

    @Override
    public int getDuration() {
        return (int) Math.max(0, player.d());
    }

    @Override
    public int getCurrentPosition() {
        return (int) player.e();
    }

    @Override
    public void seekTo(int positionMs) {
        player.a((long) Math.min(Math.max(0, positionMs), getDuration()));
    }

    @Override
    public boolean isPlaying() {
        return player.b();
    }

    /** The stand-in buffers no media. */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
