/*
 * Marks the main activity's offline setup as done once a result arrives.
 */
package com.valvoria.nmusic;

/**
 * Refreshes the main activity when a result arrives.
 */
final class MainActivityBooleanListener
        implements
            ResultCallback {

    final MainActivity activity;

    MainActivityBooleanListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onResult(
            final boolean isAuthenticated ) {

        // The reported flag is ignored, so success and failure both mark setup done.
        MainActivity.markOfflineSetupDone( activity );
    }
}
