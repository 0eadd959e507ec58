/*
 * Handles the negative button of the Twitter share dialog. It hides the soft keyboard opened for
 * the dialog's text field, then cancels the dialog without posting anything.
 */
package com.valvoria.nmusic.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShareDialogCancelListener implements DialogInterface.OnClickListener {
    // ----------------------------------------------------------------------
    // Member Variables
    // ----------------------------------------------------------------------
    
    final TwitterShareHandler outerHandler;
    final Activity activity;
    final EditText inputField;
    final AlertDialog dialog;
    
    // ----------------------------------------------------------------------
    // Construction
    // ----------------------------------------------------------------------
    
    ShareDialogCancelListener(final TwitterShareHandler handler,
            final Activity parent,
            final EditText inputField,
            final AlertDialog dlg) {
        this.outerHandler = handler;
        this.activity = parent;
        this.inputField = inputField;
        this.dialog = dlg;
    }

    // ----------------------------------------------------------------------
    // Implementation of the OnClickListener interface
    // ----------------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelled, so close the keyboard
        ((InputMethodManager) activity.getSystemService(Activity
                .INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputField.getWindowToken(),
                        0);
        // The stored dialog is cancelled rather than the DialogInterface passed in; when
        // TwitterShareHandler.doShare installs this listener, both are the same dialog. That
        // dialog is not cancelable by back or outside touch, so this button is how it closes
        // without sharing.
        this.dialog.cancel();
    }
}
