package com.valvoria.nmusic;

/**
 * Shows the action bar back button only while the reported value is positive.
 */
final class MainActivityIntListener
        implements
            ProgressListener {

    final MainActivity activity;

    MainActivityIntListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onProgress(
            final int progressPercent ) {

        // A value of zero or below hides the back button, so a progress of 0 counts as having
        // nothing to go back to.
        activity.getMenuDelegate().setHomeUp( progressPercent
        > 0 );
    }
}
