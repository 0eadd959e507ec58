package com.valvoria.nmusic;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.valvoria.ui.containers.drawer.DrawerCallbacks;

/**
 * Drawer callbacks that hide the keyboard and keep the action bar back button in step with the back stack.
 */
final class MainActivityDrawerCallbacks
        implements
            DrawerCallbacks {

    final MainActivity activity;

    MainActivityDrawerCallbacks(
            final MainActivity activity ) {

        this.activity = activity;
    }

    /**
     * Opening the drawer first drops the soft keyboard attached to the drawer's window, so it does
     * not stay over the content.
     */
    @ Override
    public final void onDrawerOpening() {

        ( (InputMethodManager)activity.getSystemService( Context.INPUT_METHOD_SERVICE ) ).hideSoftInputFromWindow( activity.drawerPane.getWindowToken(),
        0 );
        activity.getMenuDelegate().setHomeUp( false );
    }

    @ Override
    public final void onDrawerOpened() {

        activity.getMenuDelegate().setHomeUp( false );
    }

    @ Override
    public final void onDrawerClosing() {

        // The back button stays shown only while the navigator holds at least one back stack
        // entry; an empty stack hides it.
        activity.getMenuDelegate().setHomeUp( activity.navigator.getBackStackCount()
        > 0 );
    }

    @ Override
    public final void onDrawerClosed() {

        activity.getMenuDelegate().setHomeUp( activity.navigator.getBackStackCount()
        > 0 );
    }
}
