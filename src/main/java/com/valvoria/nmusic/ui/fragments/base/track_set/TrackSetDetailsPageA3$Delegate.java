/*
 * Extends the base page delegate for pages with shelves. Each callback passes the source, type and
 * object, or the title, that identify what was tapped.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

/**
 * Receives the taps of a page with shelves: items of the shelves, the "more" of a section, and
 * "see all"; tracks go to onTrackSelected.
 */
public interface TrackSetDetailsPageA3$Delegate<D> extends TrackSetDetailsPageA$Delegate<D> {
    void onItemClicked(MusicObject$DataSource dataSource, MusicObject item);

    void onMoreClicked(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject item);

    void onSeeAllSelected(MusicObject$MusicObjectType type, MusicObject$DataSource dataSource, MusicObject$DataType dataType, String title);
}
