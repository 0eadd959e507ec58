/*
 * Builds LoginData from a request's JSON body and reports it to a LoginDelegate, tolerating a
 * request with no body; requestType is fixed at 1.
 */
package com.valvoria.common.services.music;

final class LoginDataHandler implements JsonRequestHandler {
    final LoginDelegate callback;
    final int requestType;

    LoginDataHandler(LoginDelegate callback_) {
        this.callback = callback_;
        this.requestType = 1;
    }

    @Override
    public final Object execute(RequestParams params) {
        LoginData loginData = null;

        // With no body, fromJson is skipped and null is returned, so handleResult makes no
        // callback.
        if (params.body != null)
            loginData = LoginData.fromJson(params.body);

        return loginData;
    }

    @Override
    public final void handleResult(Object result) {
        LoginData loginData = (LoginData) result;

        if (loginData != null) {
            callback.onLoginData(loginData);
        }
    }
}
