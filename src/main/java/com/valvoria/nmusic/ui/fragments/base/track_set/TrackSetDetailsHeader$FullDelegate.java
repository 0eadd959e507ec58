/*
 * Header delegate that adds favourite lookup and follow, unfollow and play callbacks to the share
 * callback.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.MusicObject;

public interface TrackSetDetailsHeader$FullDelegate<D extends MusicObject> extends TrackSetDetailsHeader$SimpleDelegate<D> {
        boolean isFavourite(D object);
        void onFollow(D object);
        void onUnfollow(D object);
        void onPlay(D object);
}
