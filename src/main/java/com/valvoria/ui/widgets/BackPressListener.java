/*
 * Callback for a Back press; returning true marks the key event handled.
 */
package com.valvoria.ui.widgets;

public interface BackPressListener {
    boolean onBackPressed();
}
