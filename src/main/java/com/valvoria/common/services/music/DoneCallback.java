/*
 * A callback with one no-argument done notification.
 */
package com.valvoria.common.services.music;

public interface DoneCallback {
    public void onDone();
}
