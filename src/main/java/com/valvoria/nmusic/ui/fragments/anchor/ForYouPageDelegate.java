/*
 * Connects a For You page to its fragment. Summary requests read the fragment's summary. Item and
 * data-source clicks open the object through the fragment's delegate, using the fragment's offline
 * flag. More and see-all requests open a see-all view through the same delegate. Several callbacks
 * route through onDataSourceChanged and onDataChanged, so each action has one implementation.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.ForYouSummary;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.for_you.ForYouFragmentPage$Delegate;

final class ForYouPageDelegate implements ForYouFragmentPage$Delegate {
    final ForYouFragment fragment;

    ForYouPageDelegate(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public final ForYouSummary getSummary() {
        // The cast throws ClassCastException if the fragment's summary is not a ForYouSummary.
        return (ForYouSummary) this.fragment.getSummary();
    }

    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject musicObject) {
        // offline is read at call time, so a click follows the fragment's current mode.
        this.fragment.delegate.openMusicObject(dataSource, musicObject, this.fragment.offline);
    }

    @Override
    public final void onItemClick(MusicObject obj) {
    }

    @Override
    public final void onDataChanged(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject musicObject) {
        this.fragment.delegate.openSeeAll(musicObjectType, dataSource, dataType, musicObject);
    }

    @Override
    public final void onItemRemoved(MusicObject obj) {
    }

    @Override
    public final void onTrackSelected(Track track) {
        // Plays the track within the For You tracks.
        MusicService.playTrack(null, MusicObject$DataSource.FOR_YOU, null, track);
    }

    @Override
    public final boolean canRemove(MusicObject obj) {
        // Items on this page can never be removed, so the item callbacks are left empty.
        return false;
    }

    @Override
    public final void onItemAction(MusicObject obj) {
    }

    @Override
    public final void onItemClicked(MusicObject$DataSource dataSource, MusicObject musicObject) {
        // Item clicks share the data-source path, so both open the object in the same way.
        onDataSourceChanged(dataSource, musicObject);
    }

    @Override
    public final void onMoreClicked(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject musicObject) {
        onDataChanged(musicObjectType, dataSource, dataType, musicObject);
    }

    @Override
    public final void onSeeAllSelected(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, String title) {
        // A see-all has no parent object, so null is passed, and the title is not used.
        onDataChanged(musicObjectType, dataSource, dataType, null);
    }
}
