package com.valvoria.nmusic;

import com.valvoria.common.services.music.TaskCompletion;

/**
 * Sends the user back to the login screen with an authentication error, on the main thread.
 */
final class MainActivityAuthListener
        implements
            TaskCompletion {

    final MainActivity activity;

    MainActivityAuthListener(
        final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onComplete() {

        // onComplete may run off the main thread, so the activity switch is posted to the main
        // thread.
        Application.postToMain( new AuthenticationErrorRunnable( this ) );
    }
}
