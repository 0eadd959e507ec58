/*
 * Makes the close button act like the back key: onBackPressed marks the dialog cancelled and
 * dismisses it, so the listener gets onCancelled.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

import android.view.View;

final class
DialogCloseClickListener
    implements View.OnClickListener
{
    final SocialNetworkLoginDialog dialog;

    DialogCloseClickListener(SocialNetworkLoginDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void
    onClick(View view)
    {
        this.dialog.onBackPressed();
    }
}
