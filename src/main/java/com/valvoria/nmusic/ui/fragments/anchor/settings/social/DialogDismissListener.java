/*
 * Turns each dismiss of a login dialog into one callback on its listener, chosen from the dialog's
 * two flags.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.content.DialogInterface;

final class
DialogDismissListener
    implements DialogInterface.OnDismissListener
{
    final SocialNetworkLoginDialog dialog;

    DialogDismissListener(SocialNetworkLoginDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        // cancelled outranks succeeded, so a dialog with both flags set still reports onCancelled.
        if (!this.dialog.cancelled)
        {
            if (this.dialog.succeeded)
            {
                this.dialog.listener.onLoggedIn();
            }
            else
            {
                this.dialog.listener.onFailed();
            }
        }
        else
        {
            this.dialog.listener.onCancelled();
        }
    }
}
