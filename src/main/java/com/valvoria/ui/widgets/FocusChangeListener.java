/*
 * Refreshes the input box's right-hand button whenever the field gains or loses focus, whichever
 * way focus moved.
 */
package com.valvoria.ui.widgets;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
    final InputBox inputBox;

    FocusChangeListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        inputBox.updateRightButton();
    }
}
