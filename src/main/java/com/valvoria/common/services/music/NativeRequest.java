/*
 * Package-private value holder whose fields are all final and set once by the constructor. A copy
 * therefore cannot change while the native call that uses it is running.
 */
package com.valvoria.common.services.music;

/**
 * The arguments of one native catalog call, copied out of a CatalogRequest so that the call can
 * run outside requestLock.
 */
final class NativeRequest {
    final int requestId;
    final String uri;
    final short priority;
    final boolean search;
    final boolean urgent;
    final boolean userJson;

    NativeRequest(int requestId, String uri, short priority, boolean search, boolean urgent, boolean userJson) {
        this.requestId = requestId;
        this.uri = uri;
        this.priority = priority;
        this.search = search;
        this.urgent = urgent;
        this.userJson = userJson;
    }
}
