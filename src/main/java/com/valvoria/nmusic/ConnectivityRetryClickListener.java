/*
 * Handles the yes button of the connection-available dialog by queuing a delayed reconnect message
 * on the main activity's handler.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;
import android.os.Message;

/**
 * A listener that schedules a reconnect attempt after the user accepts going back online.
 */
final class ConnectivityRetryClickListener
        implements
            ButtonClickListener {

    final MainActivityConnectivityReceiver receiver;

    ConnectivityRetryClickListener(
            final MainActivityConnectivityReceiver receiver ) {

        this.receiver = receiver;
    }

    @ Override
    public final void onClick(
            final DialogInterface dialog,
            final int which ) {

        final Message msg = receiver.activity.handler.obtainMessage();
        if( msg != null ) {

            // The handler treats what 1 as a reconnect. The 2-second delay gives the network time,
            // and the handler switches online only if a network is still connected then.
            msg.what = 1;
            receiver.activity.handler.sendMessageDelayed( msg,
                    2000 );
        }
    }
}
