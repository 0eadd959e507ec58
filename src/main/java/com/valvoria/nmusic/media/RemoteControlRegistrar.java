/*
 * Registers a RemoteControl's package-private client with the AudioManager; it keeps no state.
 */
package com.valvoria.nmusic.media;

import android.media.AudioManager;

/**
 * Registers a lock-screen remote control.
 */
public final class RemoteControlRegistrar {

    public static void register(AudioManager audioManager, RemoteControl remoteControl) {
        audioManager.registerRemoteControlClient(remoteControl.client);
    }
}
