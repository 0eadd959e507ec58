package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.ForYouSummary;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.for_you.ForYouFragmentPage$Delegate;

final class ForYouPageDelegate implements ForYouFragmentPage$Delegate {
    final ForYouFragment fragment;

    ForYouPageDelegate(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public final ForYouSummary getSummary() {
        return (ForYouSummary) this.fragment.getSummary();
    }

    @Override
    public final void onDataSourceChanged(MusicObject$DataSource dataSource, MusicObject musicObject) {
        // Passes the fragment's current offline flag so the opened object follows the same mode.
        this.fragment.listener.openObject(dataSource, musicObject, this.fragment.offline);
    }

    @Override
    public final void onItemChanged(Object obj) {
    }

    @Override
    public final void onDataChanged(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject musicObject) {
        this.fragment.listener.openList(musicObjectType, dataSource, dataType, musicObject);
    }

    @Override
    public final void onItemRemoved(Object obj) {
    }

    @Override
    public final void onTrackSelected(Track track) {
        // A null first argument plays the single track without a surrounding list.
        this.fragment.listener.playTrack(null, track);
    }

    @Override
    public final boolean canSelectItem(Object obj) {
        // Items on this page can never be selected, so the selection callbacks are left empty.
        return false;
    }

    @Override
    public final void onItemDeselected(Object obj) {
    }
}
