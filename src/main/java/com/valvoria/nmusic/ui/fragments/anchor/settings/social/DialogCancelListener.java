package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.content.DialogInterface;

/**
 * Sets cancelled and reports onCancelled at once; the dismiss that follows also reports cancelled.
 */
final class
DialogCancelListener
    implements DialogInterface.OnCancelListener
{
    final SocialNetworkLoginDialog dialog;

    DialogCancelListener(SocialNetworkLoginDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void
    onCancel(DialogInterface dialogInterface)
    {
        this.dialog.cancelled = true;
        this.dialog.listener.onCancelled();
    }
}
