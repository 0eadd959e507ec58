/*
 * Hosts a custom action bar and overflow menu on top of a fragment activity, with subclasses
 * supplying the menu resource and the anchor view. The constructor builds the controller around an
 * ActivityCallbacks adapter, and every menu inflater the activity hands out is wrapped by that
 * controller. onCreateOptionsMenu inflates the subclass resource and gives the menu to the
 * controller. onPostCreate then builds the OverflowMenu popup, which the menu key toggles; clicks
 * in it reach the activity through MenuItemClickListener.
 */
package com.valvoria.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListAdapter;

import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.ui.widgets.menu.OverflowMenu;
import com.valvoria.ui.menu.internal.ActionBarController;
import com.valvoria.ui.menu.internal.ActionBarImpl;

/**
 * Activity with customized-actionbar and menu capabilities
 */
public abstract class ActionBarBasedActivity extends FragmentActivity {

    // Custom actionbar controller and menu helper
    final ActionBarController menuDelegate;
    OverflowMenu menuHelper;


    public ActionBarBasedActivity() {
        // The controller is built in the constructor, before onCreate, so getMenuInflater and
        // onTitleChanged can use it from the start; the activity is passed as both host and
        // context.
        menuDelegate = new ActionBarImpl(new ActivityCallbacks(this, this));
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Every inflater handed out goes through the controller, including the one used in
        // onCreateOptionsMenu.
        return menuDelegate.wrapInflater(super.getMenuInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.ensureInitialized();

        // =======================
        // Enable hardware-accel
        // =======================
        Application.enableHardwareAcceleration(this);
    }

    // ================================================
    // Create menu with menu-resource
    // =================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        int menuResId = getMenuResource();
        // A resource id of 0 means no menu: nothing is inflated and false is returned, so no
        // options menu is shown.
        if (menuResId != 0) {
            getMenuInflater().inflate(menuResId, menu);
            // The controller receives the inflated menu before the superclass sees it.
            menuDelegate.prepareMenu(menu);
            // ORing with true makes the result true whatever the superclass returns, so the menu
            // is shown whenever a resource exists.
            result = super.onCreateOptionsMenu(menu) | true;
        }
        return result;
    }

    // ========================
    // menu id
    // ========================
    public abstract int getMenuResource();

    // ============================================================
    // Show menu on menubtn-click and dismiss if showing already
    // ============================================================
    @Override
    public boolean onKeyUp(int i, KeyEvent keyevent) {
        boolean flag = true;
        if (i == KeyEvent.KEYCODE_MENU) {
            // The menu key toggles the popup: if it is already showing, it is dismissed.
            if (menuHelper.isShowing()) {
                menuHelper.dismiss();
                return flag;
            }
            ListAdapter listadapter = menuDelegate.getOverflowAdapter();
            // With no overflow adapter the method falls through and still returns true, so the key
            // is consumed without showing anything.
            if (listadapter != null) {
                try {
                    menuHelper.show(listadapter, new MenuItemClickListener(this));
                    return flag;
                } catch (OutOfMemoryError outofmemoryerror) {
                    return flag;
                } catch (Exception exception) {
                    return flag;
                }
            }
        } else {
            flag = super.onKeyUp(i, keyevent);
        }
        return flag;
    }


    // ==========================================
    // Setup menu helper
    // ==========================================
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        menuDelegate.getCustomView();
        // menuHelper is first set here, after onCreate, so onKeyUp and MenuItemClickListener
        // depend on onPostCreate having run.
        menuHelper = new OverflowMenu(this, menuDelegate);
        menuHelper.setAnchorView(getMenuAnchorView());
        int i;
        // The popup sits bottom-center only when the controller hides the overflow and the device
        // has a permanent menu key; otherwise it sits top-right.
        if (menuDelegate.overflowHidden && APIDependency.hasPermanentMenu(this)) {
            i = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            i = Gravity.TOP | Gravity.RIGHT;
        }

        // ==============================================
        // Show menu on bottom with permanent menu
        // ==============================================
        menuHelper.setGravity(i);
    }

    // ===============================================
    // Anchor-view for holding the menu-props
    // ===============================================
    public abstract View getMenuAnchorView();

    @Override
    protected void onTitleChanged(CharSequence charsequence, int i) {
        // The controller gets the new title before the superclass handles the change.
        menuDelegate.setTitle(charsequence);
        super.onTitleChanged(charsequence, i);
    }

    public final ActionBarController getMenuDelegate() {
        return menuDelegate;
    }
}
