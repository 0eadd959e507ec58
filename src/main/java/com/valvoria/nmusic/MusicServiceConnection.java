/*
 * Takes the music service from the binder on bind, stores it in Application.backgroundService and
 * pushes the current screen metrics to it. On disconnect the field is cleared to null, so other
 * code can see that no service is bound.
 */
package com.valvoria.nmusic;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valvoria.common.services.music.ServiceBinder;

final class MusicServiceConnection implements ServiceConnection
{
    final Application application;
    final DisplayMetricsProvider displayProvider;

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder)
    {
        // The binder must be a ServiceBinder or the cast throws; a null service skips the metrics
        // call.
        application.backgroundService = ((ServiceBinder)binder).getService();
        if (application.backgroundService != null)
            application.backgroundService.setScreenMetrics(displayProvider.getDisplayMetrics());
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name)
    {
        application.backgroundService = null;
    }

    MusicServiceConnection(final Application application, final DisplayMetricsProvider displayProvider)
    {
        this.application = application;
        this.displayProvider = displayProvider;
    }
}
