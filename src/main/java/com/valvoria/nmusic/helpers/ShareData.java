/*
 * Value holder for a share whose fields are all final except message, which stays writable so it
 * can be replaced after construction.
 */
package com.valvoria.nmusic.helpers;

import com.valvoria.common.services.music.MusicObject;

/**
 * What a share posts: the shared object, its link, a subject (the caption) and the message, which
 * the share dialog may replace with the user's text.
 */
public final class ShareData {
    public final MusicObject musicObject;
    public final String url;
    public final String subject;
    public String message;

    public ShareData(MusicObject musicObject, String url, String subject, String message) {
        this.musicObject = musicObject;
        this.url = url;
        this.subject = subject;
        this.message = message;
    }

    /**
     * A share needs a link and a message; the subject is optional.
     */
    public final boolean isValid() {
        // An empty message still passes and only a null one fails. A null or empty url fails, and
        // subject is never checked.
        return url != null && url.length() > 0 && message != null;
    }
}
