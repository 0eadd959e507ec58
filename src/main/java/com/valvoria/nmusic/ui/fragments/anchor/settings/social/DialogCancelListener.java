/*
 * Connects the platform cancel event to the cancelled flag of SocialNetworkLoginDialog, which
 * DialogDismissListener reads to pick a callback.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.content.DialogInterface;

/**
 * Sets cancelled; the dismiss that follows reports onCancelled.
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
    }
}
