/*
 * Dialog button listener whose onClick does nothing for any dialog or button. It keeps a page
 * reference that its own code never reads.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.DialogInterface;

import com.valvoria.nmusic.ButtonClickListener;

final class NoOpDialogClickListener implements ButtonClickListener {
    final AlbumDetailsPage page;

    NoOpDialogClickListener(final AlbumDetailsPage albumDetailsPage) {
        this.page = albumDetailsPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
