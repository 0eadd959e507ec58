/*
 * Static helper that hands a media button receiver component to the given AudioManager and keeps
 * no state of its own.
 */
package com.valvoria.nmusic.media;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Registers the receiver of media button presses.
 */
public final class MediaButtonRegistrar {

    public static void register(AudioManager audioManager, ComponentName receiver) {
        audioManager.registerMediaButtonEventReceiver(receiver);
    }
}
