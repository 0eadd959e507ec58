/*
 * A single-method callback that panes invoke for title taps and for taps on the pane itself.
 */
package com.valvoria.ui.action_sheet;

/**
 * A plain action, such as a back press.
 */
interface ActionCallback {

    void onAction();
}
