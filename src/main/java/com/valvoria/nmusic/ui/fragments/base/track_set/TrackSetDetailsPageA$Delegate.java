/*
 * Callbacks a track-set page sends to its owner: data and data-source changes, item click, item
 * action and item removal, a removal check, and track selection.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;

/**
 * Interface to call methods on the delegate
 */
public interface TrackSetDetailsPageA$Delegate<D> {
        void onDataChanged(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject object);

        void onDataSourceChanged(MusicObject$DataSource state, MusicObject object);

        void onItemClick(D object);

        void onItemAction(D object);

        void onItemRemoved(D object);

        /**
         * Returns whether the given object may be removed; onItemRemoved reports an actual
         * removal.
         */
        boolean canRemove(D object);

        void onTrackSelected(Track track);

}
