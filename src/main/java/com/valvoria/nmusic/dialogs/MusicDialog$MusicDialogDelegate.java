/*
 * Host-side callbacks a MusicDialog uses to report that it was shown and that it is closing.
 */
package com.valvoria.nmusic.dialogs;

import com.valvoria.common.services.music.MusicObject;

public interface MusicDialog$MusicDialogDelegate {
    public void onDialogShown(MusicDialog dialog);

    public void onDialogClose(MusicDialog dialog, MusicObject musicObject, Object[] args);
}
