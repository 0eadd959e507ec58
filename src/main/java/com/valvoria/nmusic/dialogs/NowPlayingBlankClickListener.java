/*
 * Click listener holding a NowPlayingDialog reference whose onClick does nothing, so clicks have
 * no effect.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;

final class NowPlayingBlankClickListener implements View.OnClickListener {
    final NowPlayingDialog dialog;

    NowPlayingBlankClickListener(final NowPlayingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // no-op
    }
}
