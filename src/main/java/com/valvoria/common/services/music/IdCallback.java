/*
 * A callback that receives a single integer id.
 */
package com.valvoria.common.services.music;

public interface IdCallback {
    public void onId(int id);
}
