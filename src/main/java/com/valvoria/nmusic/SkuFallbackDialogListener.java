/*
 * Walks through a list of SKU choices one dialog at a time. While more than one choice remains, a
 * click reopens the activity's message dialog with the first choice dropped, keeping the same
 * presentation type and listeners. With one choice or none left, the click goes to nextListener if
 * it is set.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

import com.valvoria.common.services.music.SessionObject;

final class SkuFallbackDialogListener implements ButtonClickListener {
    final LoginActivity activity;
    final String[] skuChoices;
    final SessionObject.EPresentationType presentationType;
    final ButtonClickListener nextListener;
    /**
     * Never called here; it is only handed on to showMessageDialog.
     */
    final ButtonClickListener fallbackListener;

    SkuFallbackDialogListener(LoginActivity activity, String[] skuChoices,
            SessionObject.EPresentationType type, ButtonClickListener listener, ButtonClickListener dialogClickListener) {
        this.activity = activity;
        this.skuChoices = skuChoices;
        this.presentationType = type;
        this.nextListener = listener;
        this.fallbackListener = dialogClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Show the remaining choices, or hand over once only one is left
        if (1 < this.skuChoices.length) {
            // For example, three choices give a new two-element array copied from index 1 onward;
            // skuChoices itself is left unchanged.
            int remaining = this.skuChoices.length - 1;
            String[] choices = new String[remaining];
            System.arraycopy(this.skuChoices, 1, choices, 0, remaining);
            this.activity.showMessageDialog(this.presentationType, this.nextListener, this.fallbackListener, choices);
        } else if (this.nextListener != null) {
            this.nextListener.onClick(dialog, which);
        }
    }
}
