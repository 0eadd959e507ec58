/*
 * Runs on the main thread to send the user from the main activity to the login screen with an
 * authentication error, then closes the main activity.
 */
package com.valvoria.nmusic;

import android.content.Intent;

final class AuthenticationErrorRunnable
        implements
            Runnable {

    final MainActivityAuthListener parent;

    AuthenticationErrorRunnable(
            final MainActivityAuthListener parent ) {

        this.parent = parent;
    }

    @ Override
    public final void run() {

        try {

            // The silent extra is true here, unlike the login dialog path. The activity is
            // finished only if starting the login screen does not throw an OutOfMemoryError.
            parent.activity.startActivitySafely( Application.createAppIntent( LoginActivity.class )
                            .setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP
                                               | Intent.FLAG_ACTIVITY_NO_ANIMATION )
                            .putExtra( "authentication_error",
                                    true )
                            .putExtra( "silent",
                                    true ) );
            parent.activity.finish();
        }

        catch( final OutOfMemoryError e ) {
        }
    }
}
