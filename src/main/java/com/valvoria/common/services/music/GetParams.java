/*
 * HTTP task parameters fixed to the GET type for a URL.
 */
package com.valvoria.common.services.music;

import java.net.URL;

public final class GetParams extends HttpJSONTask.Params {
    public GetParams(URL url) {
        super(Type.GET, url);
    }
}
