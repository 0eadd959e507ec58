/*
 * Loads six stored strings into private fields when constructed. Five of them are exposed through
 * getters whose names differ from the fields they return, so go by each getter's return statement.
 */
package com.valvoria.common.services.social.facebook;

import com.valvoria.nmusic.settings.Persistency;

public final class FacebookSettings {
    private String userId;
    private String userName;
    private String appSecret;
    private String appId;
    private String pageName;
    private String pageId;
    public FacebookSettings() {
        super();
        this.preload();
    }

    /**
     * Succeeds only on a count of exactly six. Otherwise every field stays null and false is
     * returned, while a caught exception is printed and returns true with whatever fields were
     * already assigned.
     */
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
                boolean loadFlag = true;
                indices[0] = 178;
                indices[1] = 228;
                indices[2] = 230;
                indices[3] = 281;
                indices[4] = 330;
                indices[5] = 332;
                // Slots k and k+1 bound the k-th string, so slot 6 closes pageId. For example, if
                // slots 5 and 6 hold 200 and 212 after the call, pageId is the 12 bytes starting
                // at offset 200.
                if(Persistency.loadAttributes(loadFlag, this.attributeId, 6, true) == 6) {
                    this.userId = new String(buffer, indices[0], indices[1] - indices[0], "UTF-8");
                    this.userName = new String(buffer, indices[1], indices[2] - indices[1], "UTF-8");
                    this.appSecret = new String(buffer, indices[2], indices[3] - indices[2], "UTF-8");
                    this.appId = new String(buffer, indices[3], indices[4] - indices[3], "UTF-8");
                    this.pageName = new String(buffer, indices[4], indices[5] - indices[4], "UTF-8");
                    this.pageId = new String(buffer, indices[5], indices[6] - indices[5], "UTF-8");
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

    public final String getAppId() {
        return this.appId;
    }

    /**
     * Returns the third loaded string, stored in appSecret.
     */
    public final String getAppHash() {
        return this.appSecret;
    }

    long attributeId = 0L;

    /**
     * Returns the fifth loaded string, stored in pageName.
     */
    public final String getFacebookLoginPath() {
        return pageName;
    }

    public final String getFacebookSignUpPath() {
        return pageId;
    }

    /**
     * Returns the second loaded string, stored in userName.
     */
    public final String getBaseUrl() {
        return userName;
    }
}
