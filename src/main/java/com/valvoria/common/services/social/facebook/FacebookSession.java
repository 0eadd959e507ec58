/*
 * Keeps a stored login session in memory. The constructor loads six values from the shared
 * persistence buffers, while expire and setAccessToken each write one property back. Each of the
 * two writers updates its field only when the write reports success. The load and the writes all
 * hold the lock on Persistency.buffer.
 */
package com.valvoria.common.services.social.facebook;

import com.valvoria.nmusic.settings.Persistency;

public final class FacebookSession {
    private String userId;
    private String userName;
    private String accessToken;
    private int expiry;
    private String pageId;
    private String pageName;
    public FacebookSession() {
        super();
        this.preload();
    }

    private boolean preload() {
        boolean result = true;
        String.format("Loading object %s\n", new Object[]{"com.valvoria.common.services.social.facebook.mib"});
        boolean failed = false;

        try {
            Object lock = Persistency.buffer;
            // Strings are cut from the shared byte buffer between consecutive entries of the index buffer.
            synchronized(lock) {
                int[] indices = Persistency.intBuffer.array();
                byte[] buffer = Persistency.buffer.array();
                // This is the only loader shown that passes false as the first argument of
                // loadAttributes.
                boolean loadFlag = false;
                indices[0] = 182;
                indices[1] = 184;
                indices[2] = 186;
                indices[3] = 188;
                indices[4] = 190;
                indices[5] = 297;
                // Seven slots bound six strings. The fifth string is parsed as an int, so a
                // non-numeric value throws, and the catch prints it. After that, userId, userName,
                // pageId and pageName keep their new values, the token stays unset and true is
                // returned.
                if(Persistency.loadAttributes(loadFlag, this.attributeId, 6, true) == 6) {
                    this.userId = new String(buffer, indices[0], indices[1] - indices[0], "UTF-8");
                    this.userName = new String(buffer, indices[1], indices[2] - indices[1], "UTF-8");
                    this.pageId = new String(buffer, indices[2], indices[3] - indices[2], "UTF-8");
                    this.pageName = new String(buffer, indices[3], indices[4] - indices[3], "UTF-8");
                    this.expiry = Integer.parseInt(new String(buffer, indices[4], indices[5] - indices[4], "UTF-8"));
                    this.accessToken = new String(buffer, indices[5], indices[6] - indices[5], "UTF-8");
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

    public final void expire() {
        Object lock = Persistency.buffer;
        synchronized(lock) {
            // Whole seconds since the epoch, truncated by the cast. For example, 5,999 ms becomes
            // 5.
            int now = (int)(System.currentTimeMillis() / 1000L);
            // The ids 190 and 297 used by expire and setAccessToken equal the values placed in
            // slots 4 and 5 before loading. Slots 4 and 5 are the ones that bound the expiry and
            // the token, so keep these numbers in step.
            if(Persistency.setIntegerProperty(this.attributeId, 190, 0, now, true)) {
                this.expiry = 0;
            }
        }

    }

    public final void setAccessToken(String token) {
        Object lock = Persistency.buffer;
        synchronized(lock) {
            int now = (int)(System.currentTimeMillis() / 1000L);
            if(Persistency.setStringProperty(this.attributeId, 297, token, now, true)) {
                this.accessToken = token;
            }
        }

    }

    long attributeId = 0L;
}
