/*
 * A callback with one no-argument start notification.
 */
package com.valvoria.common.services.music;

public interface StartCallback {
    public void onStart();
}
