/*
 * Receives the result of a Facebook feed web dialog and turns it into a share report on the
 * caller's SocialShareListener, tagged with the owning handler's network. A posted story with an
 * id counts as success, and an error other than a user cancel counts as failure. A cancel, or a
 * completion without a post id, reports nothing.
 */
package com.valvoria.nmusic.helpers;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.valvoria.common.services.social.SocialShareListener;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FacebookFeedDialogListener implements WebDialog.OnCompleteListener {
    
    // ----------------------------------------------------------------------
    // Member Variables
    // ----------------------------------------------------------------------
    
    final FacebookShareHandler outerHandler;
    final Activity activity;
    final SocialShareListener callback;
    final ShareData item;
    
    // ----------------------------------------------------------------------
    // Construction
    // ----------------------------------------------------------------------
    
    FacebookFeedDialogListener(final FacebookShareHandler handler,
            final Activity parent,
            final SocialShareListener callback,
            final ShareData item) {
        this.outerHandler = handler;
        this.activity = parent;
        this.callback = callback;
        this.item = item;
    }
    
    // ----------------------------------------------------------------------
    // Implementation of the OnCompleteListener interface
    // ----------------------------------------------------------------------

    @Override
    public final void onComplete(Bundle values,
            FacebookException error) {
        // The soft keyboard is forced hidden only on this error-free path; the failure and cancel
        // paths leave the window's soft input mode untouched.
        if (null == error) {
            this.activity.getWindow().setSoftInputMode(WindowManager
                    .LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            
            // When the story is posted, report the success
            if (values.containsKey("post_id")) {
                // When the completed dialog's bundle has no post_id key, no callback is made at
                // all, so the listener hears nothing for that case.
                callback.onShareComplete(
                        this.outerHandler.network,
                        true);
            }
        }
        else if (!(error instanceof FacebookOperationCanceledException)) {
            // Posting failed
            callback.onShareComplete(
                    this.outerHandler.network,
                    false);
        }
    }

}
