/*
 * Base for full-screen music dialogs hosted as embedded fragments rather than separate dialog
 * windows. The host activity must implement the dialog delegate, since onAttach casts it without a
 * check. onStart tells that delegate the dialog is shown, then records a screen view when the
 * subclass names one. Back keys, cancel and dismiss all route to the subclass's onBackAction.
 */
package com.valvoria.nmusic.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.Analytics.Tag;

public abstract class MusicDialog extends DialogFragment {
    protected MusicDialog$MusicDialogDelegate delegate = null;

    protected abstract String getScreenName(Analytics.Tag tag);

    /**
     * Matches one fixed key code. handleKey forwards only that code to onBackAction and reports
     * any other key as unhandled.
     */
    public static boolean isBackKey(int keyCode) {
        if (keyCode == 4) {
            return true;
        }
        return false;
    }

    public boolean handleKey(int keyCode) {
        if (MusicDialog.isBackKey(keyCode)) {
            return this.onBackAction();
        }
        return false;
    }

    public abstract String getDialogName();

    protected abstract boolean onBackAction();

    public final boolean onBackRequested() {
        return this.onBackAction();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.delegate = (MusicDialog$MusicDialogDelegate)activity;
    }

    public void onCancel(DialogInterface dialog) {
        this.onBackAction();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        this.getActivity().getWindow().setSoftInputMode(2);
        // With showsDialog off, the fragment's view is placed in the activity's layout and no
        // separate Dialog window is created.
        this.setShowsDialog(false);
    }

    public void onDismiss(DialogInterface dialog) {
        this.onBackAction();
    }

    public void onStart() {
        super.onStart();
        this.delegate.onDialogShown(this);
        // An Exception from analytics ends onStart quietly, after the delegate has already been
        // told the dialog is shown.
        try {
            String screenName = this.getScreenName(Analytics.Tag.SCREEN_NAME);
            if (screenName != null) {
                Analytics.getInstance().trackScreen(this.getActivity(), screenName);
            }
        }
        catch (Exception e) {
            return;
        }
    }
}
