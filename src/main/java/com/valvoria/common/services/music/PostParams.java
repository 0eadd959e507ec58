/*
 * HTTP task parameters fixed to the POST type for a URL, carrying a JSON body.
 */
package com.valvoria.common.services.music;

import java.net.URL;

import org.json.JSONObject;

public final class PostParams extends HttpJSONTask.Params {
    protected JSONObject body;

    public PostParams(URL url, JSONObject body) {
        super(Type.POST, url);
        this.body = body;
    }
}
