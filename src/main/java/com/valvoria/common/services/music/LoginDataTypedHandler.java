/*
 * Parses a request body into LoginData and forwards non-null results to a LoginDelegate; unlike
 * the fixed-type handlers, the caller supplies requestType.
 */
package com.valvoria.common.services.music;

final class LoginDataTypedHandler implements JsonRequestHandler {
    final LoginDelegate callback;
    final int requestType;

    LoginDataTypedHandler(LoginDelegate callback_, int requestType_) {
        this.callback = callback_;
        this.requestType = requestType_;
    }

    @Override
    public final Object execute(RequestParams params) {
        LoginData loginData = LoginData.fromJson(params.body);

        return loginData;
    }

    @Override
    public final void handleResult(Object result) {
        // Only LoginData or null may arrive here; any other type fails the cast.
        LoginData loginData = (LoginData) result;

        if (loginData != null) {
            callback.onLoginData(loginData);
        }
    }
}
