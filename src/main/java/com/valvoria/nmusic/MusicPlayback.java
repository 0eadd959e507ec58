/*
 * Contract for a playback front end that also provides share actions. It gates tracks by
 * direction, handles action-sheet choices, shows messages, sets repeat and per-control enabled
 * states from parallel arrays, and plays, stops or releases.
 */
package com.valvoria.nmusic;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.helpers.ShareActions;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

public interface MusicPlayback extends ShareActions
{
    boolean isAllowed(final MusicObject o, final int direction);

    boolean handleActionSheet(final MusicObject currentTrack, final MusicObject selectedTrack, final String tag, final ActionSheetExtendedItem[] actionItems);

    void showMessage(final String message);

    void setRepeat(final boolean set);

    void setEnabledStates(final int[] flags, final boolean[] enabled);

    void play(final MusicObject o);

    void stop();

    void release();
}
