/*
 * Specialises the track-set details header delegate to MusicObject for the For You header.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$Delegate;

public interface ForYouFragmentHeader$Delegate extends TrackSetDetailsHeader$Delegate<MusicObject> {
}
