/*
 * Listens for connectivity broadcasts for the main activity and turns them into delayed messages
 * on the activity's handler. A lost connection queues message 2, which the handler uses to switch
 * to offline mode. A regained connection while offline mode is active asks the user whether to go
 * online, and a yes queues message 1 through ConnectivityRetryClickListener. Each connectivity
 * broadcast also updates the music service's mobile-network flag.
 */
package com.valvoria.nmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;

/**
 * A receiver that reacts to internet connectivity changes.
 */
final class MainActivityConnectivityReceiver
        extends BroadcastReceiver {

    final MainActivity activity;

    MainActivityConnectivityReceiver(
            final MainActivity activity ) {

        super();
        this.activity = activity;
    }

    @ Override
    public final void onReceive(
            final Context context,
            final Intent intent ) {

        if( intent != null ) {

            final String action = intent.getAction();
            final Bundle extras = intent.getExtras();

            // Only the connectivity action is handled. Other actions have no effect, not even the
            // mobile-network update.
            if( action != null
                    && action.compareToIgnoreCase( ConnectivityManager.CONNECTIVITY_ACTION ) == 0 ) {

                boolean connected = false;

                final ConnectivityManager manager = (ConnectivityManager)Application.getInstance()
                        .getSystemService( Context.CONNECTIVITY_SERVICE );
                final NetworkInfo info = manager.getActiveNetworkInfo();
                if( info != null
                        && info.isConnected() ) {

                    connected = true;
                }

                // Below API 21 the active-network report is overridden as connected, so on those
                // versions only the no-connectivity extra can start the offline path.
                if( Build.VERSION.SDK_INT < 21 ) {

                    connected = true;
                }

                // if no connectivity is possible, use offline player
                if( ( extras != null
                        && extras.containsKey( ConnectivityManager.EXTRA_NO_CONNECTIVITY )
                        && extras.getBoolean( ConnectivityManager.EXTRA_NO_CONNECTIVITY ) )
                        || ! connected ) {

                    // Pending messages 1 and 2 are removed first, so several broadcasts within 2
                    // seconds leave a single offline check. The handler still drops that check if
                    // the connection is back by then.
                    activity.handler.removeMessages( 1 );
                    activity.handler.removeMessages( 2 );
                    final Message msg = activity.handler.obtainMessage();
                    if( msg != null ) {

                        msg.what = 2;
                        activity.handler.sendMessageDelayed( msg,
                                2000 );
                    }
                }

                // when a connection comes back while offline, offer to go online again
                else if( OfflineMode.isOfflineActive()
                        && manager != null
                        && manager.getActiveNetworkInfo() != null
                        && manager.getActiveNetworkInfo()
                                   .isConnected() ) {

                    // Clearing both messages keeps an offline switch or reconnect queued earlier
                    // from firing while the user is being asked.
                    activity.handler.removeMessages( 1 );
                    activity.handler.removeMessages( 2 );

                    Dialogs.createAlertDialog( activity,
                            "",
                            activity.getString( R.string.lbl_disclaimer_offline_connection_available ),
                            new DialogButton( activity.getString( R.string.lbl_btn_yes ),
                                    new ConnectivityRetryClickListener( this ) ),
                            new DialogButton( activity.getString( R.string.lbl_btn_no ),
                            null ) ).show();
                }

                // This runs after either branch and when neither applies, so the service sees the
                // network type on every connectivity broadcast.
                MusicService.setMobileNetwork( Application.getInstance()
                        .getNetworkType() == Application.NetworkConnectionType.MOBILE );
            }
        }
    }
}
