// Stand-in for the Facebook SDK 3.x Graph response, carrying the request's error.
package com.facebook;

public class Response {
    private final FacebookException error;

    Response(FacebookException error) {
        this.error = error;
    }

    /**
     * Returns a FacebookException here; the SDK's Response.getError gives a FacebookRequestError.
     */
    public final FacebookException getError() {
        return error;
    }
}
