/*
 * Single-method callback for a clear action, taking and returning nothing.
 */
package com.valvoria.ui.widgets;

public interface ClearListener {
    void onClear();
}
