/*
 * Receives taps forwarded by NowPlayingAdapter: primary for a row tap, secondary for a more-button
 * tap with a non-null track.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

import com.valvoria.common.services.music.Track;

public interface NowPlayingAdapter$OnClickListener {
    public abstract void onSecondaryTrackAction(Track track);
    public abstract void onPrimaryTrackAction(Track track);
}
