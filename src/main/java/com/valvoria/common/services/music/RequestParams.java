/*
 * Immutable inputs for one JSON request: URL, timeout in milliseconds, an optional tag and a JSON
 * body.
 */
package com.valvoria.common.services.music;

import java.net.URL;

import org.json.JSONObject;

public final class RequestParams {
    protected final URL url;
    protected final int timeoutMs;
    protected final String tag;
    protected final JSONObject body;

    /**
     * This constructor leaves the tag null.
     */
    public RequestParams(URL url, int timeoutMs, JSONObject body) {
        this.url = url;
        this.timeoutMs = timeoutMs;
        this.body = body;
        tag = null;
    }

    public RequestParams(URL url, int timeoutMs, String tag, JSONObject body) {
        this.url = url;
        this.timeoutMs = timeoutMs;
        this.body = body;
        this.tag = tag;
    }
}
