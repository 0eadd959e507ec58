package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.content.DialogInterface;

/**
 * OK on the failure dialog ends the flow; nothing retries. The dismiss reports onFailed.
 */
final class
RetryDialogClickListener
    implements DialogInterface.OnClickListener
{
    final LoginMessageHandler handler;

    RetryDialogClickListener(LoginMessageHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        this.handler.dialog.dismiss();
    }
}
