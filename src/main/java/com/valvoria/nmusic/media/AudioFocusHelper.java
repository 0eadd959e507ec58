/*
 * Wraps AudioManager focus calls for the music stream and acts as its own focus-change listener.
 * Gains and losses are forwarded to an AudioFocusListener.
 */
package com.valvoria.nmusic.media;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests and abandons music audio focus and passes focus changes on to its listener.
 */
public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    private final AudioFocusListener listener;

    public AudioFocusHelper(Context context, AudioFocusListener listener) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    public final boolean requestFocus() {
        // True only when focus is granted immediately; a denied request returns false.
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public final boolean abandonFocus() {
        return audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Only a full gain is forwarded; transient gains and zero are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener.onGainedAudioFocus();
        } else if (focusChange < 0) {
            // AudioManager loss codes are negative, so permanent and transient losses both arrive
            // here. The flag is true only for a loss that allows lowering the volume instead of
            // stopping.
            listener.onLostAudioFocus(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        }
    }
}
