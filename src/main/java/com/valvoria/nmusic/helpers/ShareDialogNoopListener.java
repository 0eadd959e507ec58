package com.valvoria.nmusic.helpers;

import android.content.DialogInterface;

// Empty handler for the positive button. The real click handling is
// installed on the button after the dialog is shown.
final class ShareDialogNoopListener implements DialogInterface.OnClickListener {
    // ----------------------------------------------------------------------
    // Member Variables
    // ----------------------------------------------------------------------
    
    final TwitterShareHandler outerHandler;
    
    // ----------------------------------------------------------------------
    // Construction
    // ----------------------------------------------------------------------
    
    ShareDialogNoopListener(final TwitterShareHandler outer) {
        // Only the reference is kept; the click does nothing because the real handler is set on
        // the button directly.
        this.outerHandler = outer;
    }

    // ----------------------------------------------------------------------
    // Implementation of the OnClickListener interface
    // ----------------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int which) {       
    }

}
