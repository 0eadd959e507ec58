/*
 * Handles the Share button of the Twitter share dialog. It is set directly on the button after the
 * dialog is shown, so clicks bypass the dialog's own button handling. On a click it copies the
 * edited text into the item, starts the background post, hides the keyboard and closes the dialog.
 * The share outcome reaches the listener later from the background task, not from this class.
 */
package com.valvoria.nmusic.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valvoria.common.services.social.SocialShareListener;

final class ShareDialogConfirmListener implements View.OnClickListener {
    // ----------------------------------------------------------------------
    // Member Variables
    // ----------------------------------------------------------------------
    
    final TwitterShareHandler outerHandler;
    final ShareData item;
    final EditText inputField;
    final Activity activity;
    final SocialShareListener listener;
    final AlertDialog dialog;
    
    // ----------------------------------------------------------------------
    // Construction
    // ----------------------------------------------------------------------
    
    ShareDialogConfirmListener(final TwitterShareHandler outer,
            final ShareData item,
            final EditText inputField,
            final Activity parent,
            final SocialShareListener callback,
            final AlertDialog dlg) {
        this.outerHandler = outer;
        this.item = item;
        this.inputField = inputField;
        this.activity = parent;
        this.listener = callback;
        this.dialog = dlg;
    }
    
    // ----------------------------------------------------------------------
    // Implementation of the OnClickListener interface
    // ----------------------------------------------------------------------

    @Override
    public final void onClick(View view) {
        // Share was clicked
        this.item.message = this.inputField.getText().toString();        
        // The item's message is overwritten before posting, so the caller's ShareData object keeps
        // the user's edited text afterwards.
        this.outerHandler.shareViaTask(item, this.listener);

        // Make sure the keyboard is closed
        ((InputMethodManager) this.activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE)).
            hideSoftInputFromWindow(this.inputField.getWindowToken(),
                0);
        
        this.dialog.cancel();
    }
    
}
