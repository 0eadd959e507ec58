/*
 * Holds the platform RemoteControlClient built from a media button PendingIntent. It sets the
 * playback state, enables a fixed set of transport keys, and hands out metadata editors.
 * RemoteControlRegistrar registers the client with an AudioManager.
 */
package com.valvoria.nmusic.media;

import android.app.PendingIntent;
import android.media.RemoteControlClient;

/**
 * The lock-screen remote control: playback state (1 stopped, 2 paused, 3 playing), transport
 * controls and metadata.
 */
public final class RemoteControl {

    /**
     * Package-private so that RemoteControlRegistrar can register this client directly.
     */
    final RemoteControlClient client;

    public RemoteControl(PendingIntent mediaButtonIntent) {
        client = new RemoteControlClient(mediaButtonIntent);
    }

    public final void setPlaybackState(int state) {
        client.setPlaybackState(state);
    }

    public final void enableTransportControls() {
        // Enables play/pause, play, pause, stop, next and previous; any key not OR-ed in here is
        // not offered.
        client.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_STOP
                | RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS);
    }

    public final MetadataEditor editMetadata() {
        // Passing true starts from empty metadata, so on apply any key that is not put again is
        // cleared.
        return new MetadataEditor(client.editMetadata(true));
    }
}
