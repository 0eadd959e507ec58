/*
 * Request outcomes; the listener wrappers treat OK as success, anything else as failure.
 */
package com.valvoria.common.services.music;

public enum MusicServiceDefinitions$Status {
    OK, CANCELLED, NOT_PERFORMED, FAILED_NETWORK_REQUEST_TIMEOUT
}
