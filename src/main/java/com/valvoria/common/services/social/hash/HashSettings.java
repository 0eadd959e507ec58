/*
 * Loads two stored strings, a secret followed by a salt, when constructed and returns them
 * unchanged from getSecret and getSalt.
 */
package com.valvoria.common.services.social.hash;

import com.valvoria.nmusic.settings.Persistency;

public final class HashSettings {
    private String secret;
    private String salt;
    public HashSettings() {
        super();
        this.preload();
    }

    /**
     * Returns false only when loadAttributes reports a count other than two, leaving both fields
     * null. An exception is printed and still returns true.
     */
    private boolean preload() {
        boolean result = true;
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.social.hash.mib"});
        boolean failed = false;

        try {
            Object lock = Persistency.buffer;
            // Strings are cut from the shared byte buffer between consecutive entries of the index buffer.
            synchronized(lock) {
                int[] indices = Persistency.intBuffer.array();
                byte[] buffer = Persistency.buffer.array();
                boolean loadFlag = true;
                indices[0] = 527;
                indices[1] = 529;
                if(Persistency.loadAttributes(loadFlag, this.attributeId, 2, true) == 2) {
                    // Three slots bound the two strings. For example, offsets 0, 8 and 24 give an
                    // 8-byte secret and a 16-byte salt.
                    this.secret = new String(buffer, indices[0], indices[1] - indices[0], "UTF-8");
                    this.salt = new String(buffer, indices[1], indices[2] - indices[1], "UTF-8");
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

    public final String getSalt() {
        return this.salt;
    }

    public final String getSecret() {
        return this.secret;
    }

    long attributeId = 0L;
}
