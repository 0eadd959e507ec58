/*
 * Specializes the track-set details page delegate to MusicObject items and adds no methods of its
 * own.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3$Delegate;

public interface OfflineFragmentPage$Delegate extends TrackSetDetailsPageA3$Delegate<MusicObject> {
}
