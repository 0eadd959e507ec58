/*
 * Parses a JSON login response body into LoginData and passes non-null results to a LoginDelegate,
 * with request type fixed at 5.
 */
package com.valvoria.common.services.music;

final class LoginHandlerType5 implements JsonRequestHandler {

    final LoginDelegate delegate;
    
    final int requestType;
    
    @Override
    public final Object execute(final RequestParams params) {
        return LoginData.fromJson(params.body);
    }

    @Override
    public final void handleResult(final Object result) {
        // A null parse result is dropped, and the delegate is not called.
        if(result != null) {
            delegate.onLoginData((LoginData) result);
        }
    }

	LoginHandlerType5(final LoginDelegate delegate) {
		this.delegate = delegate;
		this.requestType = 5;
	}
}
