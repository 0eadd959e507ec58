// Stand-in: Robolectric shadow for AtPlayLoop's natives; the decoder hands out silence of the current track's length, in real time, and moves the player on at each track's end.
package com.valvoria.stubs.natives;

import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.nmusic.AtPlayLoop;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(AtPlayLoop.class)
public class ShadowAtPlayLoop
{
    /** 16-bit stereo at 44.1 kHz. */
    private static final int BYTES_PER_SECOND = 44100 * 4;

    private static byte[] pcm;
    private static int pcmSize;

    @Implementation
    protected static synchronized boolean open(byte[] audioBuffer, int audioBufferSize)
    {
        if (audioBuffer == null || audioBufferSize < 4 || audioBufferSize > audioBuffer.length) return false;
        pcm = audioBuffer;
        pcmSize = audioBufferSize & ~3;
        return true;
    }

    @Implementation
    protected static int fillPcmBuffer()
    {
        // A play call wakes the loop just before it hands its request to the native side: give the request a moment to come.
        for (int i = 0; i < 50 && !ShadowOrcasApi.loading && ShadowOrcasApi.current() == null; i++) pause(10);
        if (ShadowOrcasApi.loading) return pause(10);
        byte[] out;
        int n;
        synchronized (ShadowOrcasApi.class)
        {
            out = pcm;
            if (out == null || ShadowOrcasApi.current() == null) return -1;
            long left = (long) ((ShadowOrcasApi.length() - ShadowOrcasApi.played) * BYTES_PER_SECOND) & ~3L;
            n = (int) Math.min(pcmSize, left);
            if (n > 0)
            {
                Arrays.fill(out, 0, n, (byte) 0);
                ShadowOrcasApi.played += (double) n / BYTES_PER_SECOND;
                ShadowOrcasApi.publish();
            }
        }
        if (n <= 0)
        {
            if (ShadowOrcasApi.advance()) return 0;
            PlayQueueAPI.onPlayQueueReachedEnd();
            PlayQueueAPI.onFinishedPlay();
            return -1;
        }
        // As the library does while it plays, the play queue is told of the status (playing, progress) with each piece of audio.
        PlayQueueAPI.onStatusChanged();
        pause(n * 1000L / BYTES_PER_SECOND);
        return n;
    }

    /** Waits as long as the audio handed out would play; returns 0 (no audio) for the loop. */
    private static int pause(long ms)
    {
        try { Thread.sleep(ms); }
        catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return 0;
    }

    @Implementation
    protected static synchronized boolean close(byte[] audioBuffer)
    {
        if (audioBuffer != pcm) return false;
        pcm = null;
        return true;
    }
}
