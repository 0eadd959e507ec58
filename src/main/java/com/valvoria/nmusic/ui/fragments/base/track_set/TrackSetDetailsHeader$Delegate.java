/*
 * Marker interface for header delegates; it declares no methods.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.MusicObject;

public interface TrackSetDetailsHeader$Delegate<D extends MusicObject> {
    }
