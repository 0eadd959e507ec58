/*
 * Turns a request's JSON body into LoginData and, when handleResult receives a non-null result,
 * reports it to the LoginDelegate; requestType is always 1.
 */
package com.valvoria.common.services.music;

final class LoginDataBackupHandler implements JsonRequestHandler {
    final LoginDelegate callback;
    final int requestType;

    LoginDataBackupHandler(LoginDelegate callback_) {
        this.callback = callback_;
        this.requestType = 1;
    }

    @Override
    public final Object execute(RequestParams params) {
        LoginData loginData = LoginData.fromJson(params.body);

        return loginData;
    }

    @Override
    public final void handleResult(Object result) {
        LoginData loginData = (LoginData) result;

        // A null result is dropped without calling the delegate.
        if (loginData != null) {
            callback.onLoginData(loginData);
        }
    }
}
