/*
 * Click listener holding a FullCoverDialog reference whose onClick does nothing, so a click on its
 * view has no effect.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;

final class CoverNoOpClickListener implements View.OnClickListener {
    final FullCoverDialog dialog;
    CoverNoOpClickListener(final FullCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // no-op
    }
}
