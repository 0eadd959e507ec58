/*
 * Header delegate that adds a single share callback for the shown object.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.MusicObject;

public interface TrackSetDetailsHeader$SimpleDelegate<D extends MusicObject> extends TrackSetDetailsHeader$Delegate<D> {
        void onShare(D object);
}
