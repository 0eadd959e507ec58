/*
 * Adds a second list of tracks to the base track-set adapter. Any view type, section index or
 * position equal to 1018 is answered from that list, and every other value goes to the base class.
 * The list is saved to and restored from the Bundle under the adapter name plus
 * ".mSecondaryTracks". It is emptied before the base class clears its own items or tracks.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.os.Bundle;

import com.valvoria.common.services.music.Track;

import java.util.ArrayList;

public class TrackSetDetailsPageA4Adapter extends TrackSetDetailsPageA3Adapter implements TrackSetDetailsPageAAdapter$TrackProxyListener {

    /**
     * Compared with view types in the proxy lookups, and with section indexes and positions in the
     * count and index methods.
     */
    private static final int VIEWPAGER_SECONDARY_TRACKS_SECTION = 1018;

    protected ArrayList<Track> secondaryTracks = new ArrayList<Track>();

    protected TrackSetDetailsPageA4Adapter() {
        super(null, null, null, null);
    }

    @Override
    public final void restoreState(Bundle instate) {
        super.restoreState(instate);

        @SuppressWarnings("unchecked")
        ArrayList<Track> secondaryTracks = (instate != null) ? (ArrayList<Track>)instate.getSerializable(name + ".mSecondaryTracks") : null;

        // The identity check matters: if the Bundle returned this same list, clearing it first
        // would empty the source too and every track would be lost. A missing entry leaves the
        // current list untouched.
        if (secondaryTracks != null && secondaryTracks != this.secondaryTracks) {
            this.secondaryTracks.clear();
            this.secondaryTracks.addAll(secondaryTracks);
        }
    }

    @Override
    public final int getCountForType(int viewType) {
        return (viewType == VIEWPAGER_SECONDARY_TRACKS_SECTION) ? secondaryTracks.size() : super.getCountForType(viewType);
    }

    @Override
    public final Track getTrackAt(int viewType, int index) {
        // An index outside the secondary list falls back to the base lookup instead of failing,
        // even for the 1018 type.
        return (viewType == VIEWPAGER_SECONDARY_TRACKS_SECTION && index >= 0 && index < secondaryTracks.size()) ? secondaryTracks.get(index) : super.getTrackAt(viewType, index);
    }

    @Override
    public final void saveState(Bundle outState) {
        super.saveState(outState);
        // An empty list is not written, so a later restore reads null and keeps the list it
        // already holds.
        if (secondaryTracks.size() > 0) outState.putSerializable(name + ".mSecondaryTracks", secondaryTracks);
    }

    @Override
    public final int getItemCountFor(int index) {
        if (index == VIEWPAGER_SECONDARY_TRACKS_SECTION)
            return super.getItemCountFor(index) + secondaryTracks.size();
        else
            return super.getItemCountFor(index);
    }

    @Override
    public final int getTrackIndex(int position) {
        if (position == VIEWPAGER_SECONDARY_TRACKS_SECTION)
            return super.getItemCountFor(position) - secondaryTracks.size() - 1;
        else
            return super.getTrackIndex(position);
    }

    @Override
    public final void clearItems() {
        secondaryTracks.clear();
        super.clearItems();
    }

    @Override
    public final void clearTracks() {
        secondaryTracks.clear();
        super.clearTracks();
    }

}
