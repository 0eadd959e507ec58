/*
 * Forwards a bitmap to a wrapped callback only when the supplied id equals the id fixed at
 * construction. Any other id is reported as not accepted.
 */
package com.valvoria.common.services.music;

import android.graphics.Bitmap;

final class ArtworkIdFilter implements BitmapConsumer {
    final long id;
    final BitmapCallback delegate;

    ArtworkIdFilter(long id, BitmapCallback delegate) {
        this.id = id;
        this.delegate = delegate;
    }

    @Override
    public final boolean accept(long id, Bitmap bitmap) {
        if(this.id == id)
            return this.delegate.accept(this.id, bitmap);
        return false;
    }
}
