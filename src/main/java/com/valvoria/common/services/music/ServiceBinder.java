/*
 * A Binder that holds a BackgroundService and hands it back through getService.
 */
package com.valvoria.common.services.music;

import android.os.Binder;

public final class ServiceBinder extends Binder {

    final BackgroundService service;

    public ServiceBinder(BackgroundService service) {
        this.service = service;
    }

    public final BackgroundService getService() {
        return this.service;
    }
}
