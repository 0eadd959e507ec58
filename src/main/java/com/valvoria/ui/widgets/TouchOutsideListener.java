/*
 * Intercepts touches for the popup window: touches landing on the anchor's screen bounds are
 * swallowed, and a touch outside the window that also misses the list's bounds dismisses the
 * popup.
 */
package com.valvoria.ui.widgets;

import android.view.MotionEvent;
import android.view.View;

final class TouchOutsideListener implements View.OnTouchListener {
    final ListPopup popup;

    TouchOutsideListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Masking with 0xFF strips the pointer index bits, so the check below compares against
        // ACTION_OUTSIDE (4).
        final int action = event.getAction() & 0xFF;
        final int[] location = new int[2];
        // Reads the anchor each time, so it must be set before the popup receives any touch.
        popup.anchorView.getLocationOnScreen(location);
        popup.hitRect.set(location[0], location[1],
                location[0] + popup.anchorView.getWidth(), location[1] + popup.anchorView.getHeight());
        if (popup.hitRect.contains((int) event.getRawX(), (int) Math.abs(event.getRawY()))) {
            // Consumed so the window takes no action for touches on the anchor.
            return true;
        }
        if (action == 4) {
            popup.popupWindow.getContentView().getHitRect(popup.hitRect);
            if (!popup.hitRect.contains((int) event.getRawX(), (int) Math.abs(event.getRawY()))) {
                popup.dismiss();
                return true;
            }
        }
        return false;
    }
}
