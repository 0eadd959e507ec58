/*
 * Converts a login response's JSON into a SessionResult that holds either the returned login and
 * password or an error. handleResult passes non-null results to a SessionResultDelegate together
 * with requestType 1.
 */
package com.valvoria.common.services.music;

import java.net.URLDecoder;

import org.json.JSONObject;

final class LoginResponseHandler implements JsonRequestHandler {
    final SessionResultDelegate handler;
    final int requestType;

    LoginResponseHandler(SessionResultDelegate handler_) {

        this.handler = handler_;
        this.requestType = 1;
    }

    @Override
    public final Object execute(RequestParams params) {
        SessionResult sessionInfo = null;

        JSONObject data = params.body;

        // A missing success field counts as failure, and body must be non-null or this call
        // throws.
        boolean success = data.optBoolean("success", false);
        if (success) {
            String user = data.optString("login", null);
            String token = data.optString("password", null);

            // For example, {"success":true,"login":"a","password":"b"} yields
            // SessionResult("a","b"), but if password is absent the result is an error whose five
            // fields are all null.
            if (user != null && token != null) {
                sessionInfo = new SessionResult(user, token);
            } else {
                SessionObject.Error error = new SessionObject.Error(null, null, null, null, null);
                sessionInfo = new SessionResult(error);
            }

        } else {

            String presentation = data.optString("presentation", null);
            String url = data.optString("url", "");
            // The one-argument decode turns percent escapes and '+' into characters using the
            // platform default charset.
            if (url != null)
                url = URLDecoder.decode(url);
            String token = data.optString("token", null);
            String error_code = data.optString("error_code", null);
            String error_message = data.optString("error_message", null);

            SessionObject.Error error = new SessionObject.Error(error_code, presentation, url, token, error_message);
            sessionInfo = new SessionResult(error);
        }

        return sessionInfo;
    }

    @Override
    public final void handleResult(Object result) {
        SessionResult sessionInfo = (SessionResult) result;

        if (sessionInfo != null) {
            handler.onSessionResult(sessionInfo, requestType);
        }
    }
}
