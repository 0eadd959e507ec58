/*
 * Binds one now playing track row for a list position. It maps the position to a track through the
 * adapter's trackOffset and binds that track into the row. It also builds an artist and album
 * subtitle, sets the now playing form of the cover status, prefetches the track and picks a
 * background. Each item builds its own even, odd and selected drawables once and applies them to
 * whichever row view it binds. Positions outside the tracks list bind a null track, with no
 * subtitle and the status from resolveStatus(null).
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.EditableTrackListRow;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable;
import com.valvoria.ui.ListItem;
import com.valvoria.ui.widgets.CoverOverlayView;
import com.valvoria.ui.widgets.CoverOverlayView.Status;

final class TrackRowItem implements ListItem {

    final NowPlayingAdapter adapter;
    final Context context;

    TrackRowItem(final NowPlayingAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;

        // One set of drawables per item, since setTrackRowCount creates a new item for every row.
        StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable evenBackground =
                new StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable(
                        context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);

        StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable oddBackground =
                new StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable(
                        context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);

        StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable selectedBackground =
                new StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable(context);

        this.evenBackground = evenBackground;
        this.oddBackground = oddBackground;
        this.selectedBackground = selectedBackground;
    }

    @Override
    public final int getViewType() {
        return 3;
    }

    @Override
    public final View getView(Context context, int position, View convertView, ViewGroup parent) {
        // With no recycled view, a new row is built; the row object is kept as the view's tag and
        // read back below.
        if (convertView == null) {
            LayoutSelector.getInstance().getLayout(0);
            convertView = new NowPlayingAdapter$NowPlayingTrackListRow(context, adapter).view;
            ((EditableTrackListRow) convertView.getTag()).applyDividerStyle();
        }

        boolean same = false;
        // For example, with trackOffset 2, position 5 is tracks index 3.
        int trackIndex = position - adapter.trackOffset;

        // Indices outside the list give null instead of throwing.
        Track track = (trackIndex >= 0 && trackIndex < adapter.tracks.size()) ?
                (adapter.tracks.get(trackIndex)) : (null);

        EditableTrackListRow tag = (EditableTrackListRow) convertView.getTag();

        tag.bindView(context, trackIndex, track);
        String subtitle = null;

        // Build the "artist - album" subtitle if track is non-null.
        if (track != null) {
            if (track.getMainArtist() != null) {
                subtitle = track.getMainArtist().getName();
            }

            if (track.getAlbum() != null) {
                // An empty artist name counts as missing, so artist "A" with album "B" gives "A -
                // B", while artist "" with album "B" gives "B".
                if (subtitle != null && subtitle.length() > 0) {
                    subtitle += (" - " + track.getAlbum().getName());
                } else {
                    subtitle = track.getAlbum().getName();
                }
            }

            tag.setSubtitle(subtitle);
        } else {
            tag.setSubtitle((String) null);
        }

        // Shown only when online, checked again on every bind.
        tag.setMoreButtonVisible(!OfflineMode.isOffline());

        // 0 stands for no track, so a track whose id is 0 also skips the availability check and
        // the prefetch.
        long trackId = 0;

        if (track != null) {
            trackId = Long.valueOf(track.getId());
        }

        // same is true only for a non-zero id that MusicService reports as available, and it
        // selects the selected background below.
        if ((trackId != 0) && MusicService.isTrackAvailable(trackId)) {
            same = true;
        }

        if (trackId != 0) {
            // Issued on every bind with a non-zero id, whether or not the track is available.
            MusicService.prefetchTrack(trackId);
        }

        // Swap the generic states for their now playing forms. Any other status stays as resolved,
        // and NowPlayingAdapter.getView then forces statuses outside its kept set to DISABLED.
        CoverOverlayView.Status status = CoverOverlayView.resolveStatus(track);

        if (status == CoverOverlayView.Status.PLAYING) {
            status = CoverOverlayView.Status.PLAYING_NOW_PLAYING;
        } else if (status == CoverOverlayView.Status.PAUSED) {
            status = CoverOverlayView.Status.PAUSED_NOW_PLAYING;
        } else if (status == CoverOverlayView.Status.MISSING) {
            status = CoverOverlayView.Status.MISSING_NOW_PLAYING;
        }

        tag.setStatus(status);

        if (same) {
            tag.setRowDrawable(selectedBackground);
        } else {

            // Odd indices get evenBackground and even indices oddBackground, so index 0 uses
            // oddBackground and index 1 evenBackground. For a negative odd index, % gives -1,
            // which is also non-zero.
            if ((trackIndex % 2) != 0) {
                tag.setRowDrawable(evenBackground);
            } else {
                tag.setRowDrawable(oddBackground);
            }
        }

        return convertView;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getOrder() {
        return 3;
    }

    /**
     * Set once in the constructor and reused for every row view this item binds.
     */
    StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable evenBackground;

    StateListDrawableDefinitions$NowPlayingListRowBackgroundDrawable oddBackground;

    StateListDrawableDefinitions$NowPlayingSelectedListRowBackgroundDrawable selectedBackground;

}
