/*
 * Executes a request built from RequestParams into a result object, then handles that object.
 */
package com.valvoria.common.services.music;

public interface JsonRequestHandler {
    public Object execute(RequestParams params);
    public void handleResult(Object obj);
}
