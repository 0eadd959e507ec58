/*
 * Tells the popup's state listener it is hidden whenever the window is dismissed, whether by
 * dismiss, Menu key or an outside touch.
 */
package com.valvoria.ui.widgets;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ListPopup popup;

    PopupDismissListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        if (popup.stateListener != null) popup.stateListener.onShowStateChanged(false);
    }
}
