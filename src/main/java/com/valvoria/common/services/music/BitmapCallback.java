/*
 * Receives a bitmap for an id and returns whether it kept it.
 */
package com.valvoria.common.services.music;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public boolean accept(long id, Bitmap bitmap);
}
