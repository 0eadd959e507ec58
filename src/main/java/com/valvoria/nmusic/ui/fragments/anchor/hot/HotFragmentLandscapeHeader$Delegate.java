/*
 * Delegate type for the landscape hot header; it adds nothing to the full track set header
 * delegate.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;

public interface HotFragmentLandscapeHeader$Delegate<D extends MusicObject> extends TrackSetDetailsHeader$FullDelegate<D> {}
