/*
 * Supplies the screen metrics that MusicServiceConnection passes to the bound service.
 */
package com.valvoria.nmusic;

import android.util.DisplayMetrics;

public interface DisplayMetricsProvider
{
    DisplayMetrics getDisplayMetrics();
}
