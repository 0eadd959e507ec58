/*
 * Handles clicks on the input box's clear control in two stages: a click on a field holding text
 * empties it, and a click on an already empty or null field reports a clear to the action callback
 * instead.
 */
package com.valvoria.ui.widgets;

import android.text.Editable;
import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final InputBox inputBox;

    ClearClickListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void onClick(View view) {
        Editable editable;
        if ((editable = inputBox.inputField.getText()) == null || editable.length() == 0) {
            if (inputBox.actionCallback != null) inputBox.actionCallback.onClear();
            return;
        }
        inputBox.inputField.setText(null);
    }
}
