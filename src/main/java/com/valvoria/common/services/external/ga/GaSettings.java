/*
 * Loads one stored string from the shared persistence buffers when constructed and hands it out
 * unchanged from getApiKey.
 */
package com.valvoria.common.services.external.ga;

import com.valvoria.nmusic.settings.Persistency;

public final class GaSettings {
    private String key;
    public GaSettings() {
        super();
        this.preload();
    }

    /**
     * Returns false only when loadAttributes reports a count other than one, and key then stays
     * null. An exception is printed instead and still returns true.
     */
    private boolean preload() {
        boolean result = true;
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.external.ga.mib"});
        boolean failed = false;

        try {
            // The lock is needed because the index and byte arrays are static and shared by every
            // settings loader.
            Object lock = Persistency.buffer;
            // Strings are cut from the shared byte buffer between consecutive entries of the index buffer.
            synchronized(lock) {
                int[] indices = Persistency.intBuffer.array();
                byte[] buffer = Persistency.buffer.array();
                boolean loadFlag = true;
                int slot = 0;
                int next = slot + 1;
                indices[slot] = 451;
                if(Persistency.loadAttributes(loadFlag, this.attributeId, 1, true) == 1) {
                    // The key spans index slots 0 and 1 after the call. For example, offsets 10
                    // and 42 give a 32-byte UTF-8 string starting at byte 10.
                    this.key = new String(buffer, indices[0], indices[next] - indices[0], "UTF-8");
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

    public final String getApiKey() {
        return key;
    }
}
