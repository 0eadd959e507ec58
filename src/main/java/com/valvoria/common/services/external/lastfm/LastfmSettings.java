/*
 * Loads two stored strings, a username followed by an API key, into private fields when
 * constructed. It reads them under the shared persistence lock.
 */
package com.valvoria.common.services.external.lastfm;

import com.valvoria.nmusic.settings.Persistency;

public final class LastfmSettings {
    private String username;
    private String apiKey;
    public LastfmSettings() {
        super();
        this.preload();
    }

    /**
     * Succeeds only when loadAttributes returns exactly two. Any other count leaves both fields
     * null and returns false, while a caught exception is printed and still returns true.
     */
    private boolean preload() {
        boolean result = true;
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.external.lastfm.mib"});
        boolean failed = false;

        try {
            Object lock = Persistency.buffer;
            // Strings are cut from the shared byte buffer between consecutive entries of the index buffer.
            synchronized(lock) {
                int[] indices = Persistency.intBuffer.array();
                byte[] buffer = Persistency.buffer.array();
                boolean loadFlag = true;
                indices[0] = 289;
                indices[1] = 291;
                if(Persistency.loadAttributes(loadFlag, this.attributeId, 2, true) == 2) {
                    // The two strings share a boundary: the username ends at slot 1, where the API
                    // key starts, and the key ends at slot 2. So three index slots are read for
                    // two values.
                    this.username = new String(buffer, indices[0], indices[1] - indices[0], "UTF-8");
                    this.apiKey = new String(buffer, indices[1], indices[2] - indices[1], "UTF-8");
                } else {
                    failed = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if(failed) {
            result = false;
        }

        return result;
    }

    long attributeId = 0L;
}
