/*
 * Passes a released Back key from the input box's view to the box's change listener, which decides
 * whether the key is consumed.
 */
package com.valvoria.ui.widgets;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final InputBox inputBox;

    BackKeyListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_UP (1) with KEYCODE_BACK (4) is forwarded, so each Back press reaches the
        // listener once, on release.
        if (event.getAction() == 1 && keyCode == 4 && inputBox.changeListener != null) {
            return inputBox.changeListener.onBackPressed();
        }
        return false;
    }
}
