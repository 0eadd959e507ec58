/*
 * Callback for audio focus changes; losing focus also reports a canDuck flag.
 */
package com.valvoria.nmusic.media;

/**
 * Told when the app gains or loses audio focus.
 */
public interface AudioFocusListener {

    void onGainedAudioFocus();

    void onLostAudioFocus(boolean canDuck);
}
