/*
 * Receives a pair of boolean state flags.
 */
package com.valvoria.common.services.music;

public interface StateChangeListener {
    public void onStateChanged(boolean state, boolean alternate);
}
