/*
 * Gives callers the display metrics of the main activity's default display.
 */
package com.valvoria.nmusic;

import android.util.DisplayMetrics;

final class MainActivityMetricsProvider
        implements
            DisplayMetricsProvider {

    final MainActivity activity;

    MainActivityMetricsProvider(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final DisplayMetrics getDisplayMetrics() {

        // A new DisplayMetrics is filled on each call, so the values match the display at call
        // time, for example after a rotation.
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics( metrics );
        return metrics;
    }
}
