/*
 * Track-set page delegate that also supplies the ForYouSummary whose counts decide the page's rows
 * and whether tracks load.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import com.valvoria.common.services.music.ForYouSummary;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA3$Delegate;

public interface ForYouFragmentPage$Delegate extends TrackSetDetailsPageA3$Delegate<MusicObject> {
	ForYouSummary getSummary();
}
