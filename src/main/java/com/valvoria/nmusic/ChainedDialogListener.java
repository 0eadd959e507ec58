/*
 * Wraps another ButtonClickListener and forwards each click to it with the same dialog and button
 * index. When the wrapped listener is null, a click does nothing.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

final class ChainedDialogListener implements ButtonClickListener {
    final LoginActivity activity;
    final ButtonClickListener listener;

    ChainedDialogListener(final LoginActivity activity, final ButtonClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        if (this.listener != null)
            this.listener.onClick(dialogInterface, i);
    }
}
