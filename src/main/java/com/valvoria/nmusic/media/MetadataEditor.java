/*
 * Wraps the platform metadata editor so that calls chain: each string or artwork put returns this
 * same editor, and nothing reaches the remote control until apply is called.
 */
package com.valvoria.nmusic.media;

import android.graphics.Bitmap;
import android.media.RemoteControlClient;

/**
 * Collects the remote control's metadata (keys 1 album, 2 artist, 7 title) and artwork until
 * apply.
 */
public final class MetadataEditor {

    private final RemoteControlClient.MetadataEditor editor;

    /**
     * Package-private; RemoteControl.editMetadata is the shown way to get one.
     */
    MetadataEditor(RemoteControlClient.MetadataEditor editor) {
        this.editor = editor;
    }

    public final MetadataEditor putString(int key, String value) {
        editor.putString(key, value);
        return this;
    }

    public final MetadataEditor putBitmap(Bitmap bitmap) {
        editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap);
        return this;
    }

    public final void apply() {
        editor.apply();
    }
}
