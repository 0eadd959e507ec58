/*
 * Loads one stored string when constructed and returns it from getBaseUrl. It reads it under the
 * lock on the shared persistence buffers.
 */
package com.valvoria.common.services.social.email;

import com.valvoria.nmusic.settings.Persistency;

public final class EmailSettings {
    private String address;
    public EmailSettings() {
        super();
        this.preload();
    }

    /**
     * Returns false when loadAttributes reports anything but one attribute, with address left
     * null. Exceptions are printed and still leave the result true.
     */
    private boolean preload() {
        boolean result = true;
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.social.email.mib"});
        boolean failed = false;

        try {
            Object lock = Persistency.buffer;
            // Strings are cut from the shared byte buffer between consecutive entries of the index buffer.
            synchronized(lock) {
                int[] indices = Persistency.intBuffer.array();
                byte[] buffer = Persistency.buffer.array();
                boolean loadFlag = true;
                int slot = 0;
                int next = slot + 1;
                indices[slot] = 254;
                if(Persistency.loadAttributes(loadFlag, this.attributeId, 1, true) == 1) {
                    // After the call the string spans index slots 0 and 1. For example, offsets
                    // 100 and 130 yield a 30-byte UTF-8 address.
                    this.address = new String(buffer, indices[0], indices[next] - indices[0], "UTF-8");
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

    public final String getBaseUrl() {
        return this.address;
    }
}
