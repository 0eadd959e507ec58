package com.valvoria.nmusic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

/**
 * A handler for internet connectivity management.
 *
 * @see MainActivityConnectivityReceiver
 */
final class MainActivityHandler
        extends Handler {

    final MainActivity activity;

    MainActivityHandler(
            final MainActivity activity ) {

        super();
        this.activity = activity;
    }

    @ Override
    public final void handleMessage(
            final Message msg ) {

        switch( msg.what ) {

            // Message 1 comes from the retry dialog and reconnects only if there is an active
            // connected network by the time it runs.
            case 1 :
                // reconnect only when a network is connected
                boolean connected = false;
                final ConnectivityManager manager = (ConnectivityManager)Application.getInstance()
                        .getSystemService( Context.CONNECTIVITY_SERVICE );
                if( manager != null
                        && manager.getActiveNetworkInfo() != null ) {

                    connected = manager.getActiveNetworkInfo()
                            .isConnected();
                }

                if( connected ) {

                    MainActivity.switchToOnlineMode( activity );
                }

                break;

            // Message 2 is posted when connectivity is lost and switches to offline mode only if
            // still disconnected and offline mode is not set.
            case 2 :
                if( Application.getInstance()
                        .isConnected() == false
                        && OfflineMode.isOffline() == false ) {

                    activity.switchToOfflineMode();
                }

                break;

            default :

                break;
        }

        // The base Handler does nothing with messages, so this call has no effect on them.
        super.handleMessage( msg );
    }
}
