/*
 * A callback with one no-argument completion notification.
 */
package com.valvoria.common.services.music;

public interface CompletionCallback {
    public void onComplete();
}
