/*
 * Callback told true when the popup shows and false when it is dismissed.
 */
package com.valvoria.ui.widgets;

public interface PopupStateListener {
    void onShowStateChanged(boolean show);
}
