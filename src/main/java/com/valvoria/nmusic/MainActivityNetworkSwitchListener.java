/*
 * Applies the main activity's online/offline switch, where checked means online. Going online
 * without a connection shows an error dialog whose button switches to offline mode. A guest
 * session with a connection is sent to the login screen. Otherwise the offline flag, the search
 * item, the navigation and the tribe are updated.
 */
package com.valvoria.nmusic;

import android.content.Intent;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.ui.widgets.switch_button.OnCheckedListener;

/**
 * A listener for changes in the online/offline mode switch widget.
 */
final class MainActivityNetworkSwitchListener
        implements
            OnCheckedListener {

    final MainActivity activity;

    MainActivityNetworkSwitchListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onCheckedChanged(
            final Object checkedView,
            final boolean isChecked ) {

        // The no-network case is tested first, so a guest without a network gets the dialog, while
        // a connected guest is logged out whichever way the switch moves.
        if( ! Application.getInstance().isConnected()
                && isChecked == true ) {

            // no network available to go online
            Dialogs.createSingleButtonDialog( activity,
                    activity.getString( R.string.lbl_error_no_network_title ),
                    activity.getString( R.string.lbl_error_no_network_msg ),
                    activity.getString( R.string.btn_ok ),
                    new MainActivityNoNetworkClickListener( this ) ).show();
        }

        else if( AppPreferences.account.isGuestSession()
                && Application.getInstance().isConnected() ) {

            // guest sessions are sent back to the login screen
            OrcasApi.stopPlayback();
            Application.getInstance().stopPlayback();
            activity.startActivitySafely( Application.createAppIntent( LoginActivity.class )
                            .setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                | Intent.FLAG_ACTIVITY_NO_ANIMATION )
                            .putExtra( "logout",
                                    true ) );
            activity.finish();
        }

        else {

            // The offline flag is the inverse of the switch, and the search item is shown only
            // when not offline.
            OfflineMode.setOffline( isChecked
                    ? false
                    : true );
            activity.getMenuDelegate().setItemVisible( R.id.menu_item_search,
                    OfflineMode.isOffline()
                            ? false
                            : true );

            try {

                // The navigator's back stack is popped and the drawer menu rebuilt for the new
                // mode. An exception here is ignored, so the tribe reselection below still runs.
                activity.navigator.popBackStack( true );
                MainActivity.rebuildDrawerMenu( activity );
            }

            catch( final Exception e ) {
            }

            // The stored tribe is reselected only when the spinner and the tribe list both exist.
            if( AppPreferences.app.tribe.hasTribe()
                    && activity.tribeSpinner != null
                    && activity.tribes != null ) {

                activity.selectTribe( AppPreferences.app.tribe.getTribeId() );
            }
        }
    }
}
