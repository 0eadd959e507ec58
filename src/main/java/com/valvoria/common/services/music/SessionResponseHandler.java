/*
 * Reads a logout response into a SessionInfo, which is empty on success and otherwise holds the
 * error code and message, then tells a LogoutDelegate that the logout happened; requestCode is
 * fixed at 2.
 */
package com.valvoria.common.services.music;

import org.json.JSONObject;

final class SessionResponseHandler implements JsonRequestHandler {

    final LogoutDelegate listener;
    final int requestCode;

    SessionResponseHandler(LogoutDelegate listener_) {
        this.listener = listener_;
        this.requestCode = 2;
    }

    @Override
    public final Object execute(RequestParams params) {
        SessionInfo sessionInfo = null;

        JSONObject data = params.body;

        // A missing success flag is read as failure.
        boolean success = data.optBoolean("success", false);
        if (success) {
            sessionInfo = new SessionInfo();
        } else {
            String error_code = data.optString("error_code", null);
            String error_message = data.optString("error_message", null);
            SessionObject.Error error = new SessionObject.Error(error_code, null, null, null, error_message);

            sessionInfo = new SessionInfo(error);
        }

        return sessionInfo;
    }

    @Override
    public final void handleResult(Object result) {
        // Any non-null result triggers onLoggedOut, including an error result, and the SessionInfo
        // itself is not passed on.
        if (result != null) {
            listener.onLoggedOut();
        }
    }
}
