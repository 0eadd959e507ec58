package com.valvoria.ui.widgets.switch_button;

/**
 * Handles switch button checked changes event.
 */
public interface OnCheckedListener {

    /**
     * Responds to switch button state change event
     * @param key The object registered together with this listener.
     * @param checked Specifies whether this button is checked.
     */
    void onCheckedChanged(Object key, boolean checked);

}
