/*
 * Closes the cover of the given FullCoverDialog by calling its closeCover method on each click.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;

final class CoverCloseClickListener implements View.OnClickListener {
    final FullCoverDialog dialog;

    CoverCloseClickListener(final FullCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.closeCover();
    }
}
