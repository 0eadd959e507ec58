/*
 * Closes the list popup when the Menu key is released over its list and consumes that event;
 * key-down events and every other key pass through unhandled.
 */
package com.valvoria.ui.widgets;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {
    final ListPopup popup;

    MenuKeyListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int action;
        if ((action = event.getAction()) == 1) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU: // 82
                    popup.dismiss();
                    return true;
            }
        }

        return false;
    }
}
