package com.valvoria.nmusic;

import android.content.DialogInterface;

/**
 * A listener for the dialog shown when going online is not possible for lack of network connectivity.
 */
final class MainActivityNoNetworkClickListener
        implements
            DialogInterface.OnClickListener {

    final MainActivityNetworkSwitchListener parent;

    MainActivityNoNetworkClickListener(
            final MainActivityNetworkSwitchListener parent ) {

        this.parent = parent;
    }

    @ Override
    public final void onClick(
            final DialogInterface dialog,
            final int which ) {

        parent.activity.switchToOfflineMode();
    }
}
