/*
 * Fills the offline track list or grid with autocached tracks, which it requests from MusicService
 * rather than from the data source or type it is given. List mode uses a list adapter wired to a
 * selection interceptor bound to this view. Grid mode uses OfflineSeeAllTracksGridAdapter, which
 * follows offline sync events for tracks. The offline flag is read from OfflineMode once, when the
 * view is built.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.user_data.UserDataTracksGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

/**
 * OfflineSeeAllAutocachedTracksGridAndListView displays list of autocached tracks
 */
public class OfflineSeeAllAutocachedTracksGridAndListView extends
        UserDataTracksGridAndListView {

    /**
     * Id of the highlighted track; 0 highlights none.
     */
    long selectedTrackId;

    public OfflineSeeAllAutocachedTracksGridAndListView(Context context,
            AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> cellClickListener, int tabPosition,
            AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        // The simple class name is passed as the view's name, here
        // "OfflineSeeAllAutocachedTracksGridAndListView". OfflineMode.isOffline() is sampled only
        // at this point, so a later switch of mode does not reach this view.
        super(context, OfflineSeeAllAutocachedTracksGridAndListView.class
                .getSimpleName(), cellClickListener, tabPosition, OfflineMode.isOffline(), auxButtonType );
    }

    /**
     * List adapter for autocached tracks; selection goes through
     * AutocachedTracksSelectionInterceptor bound to this view, and the selectable argument is not
     * forwarded.
     */
    @Override
    protected final AbstractGridAndListViewAdapter<Track> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
            boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        return new OfflineSeeAllTracksListAdapter(context, dataSource, dataType,
                cellClickListener, new AutocachedTracksSelectionInterceptor(this), editable, auxButtonType, auxEnabled);
    }

    /**
     * Grid cells always get no aux button, whatever auxButtonType the caller passes, and the
     * selectable argument is not forwarded.
     */
    @Override
    protected final AbstractGridAndListViewAdapter<Track> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
            boolean editable, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        return new OfflineSeeAllTracksGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, auxEnabled);
    }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // All three arguments are ignored: the request always asks for autocached tracks. The view
        // itself and its hashCode go in as the two arguments, and the service's boolean result is
        // returned unchanged.
        return MusicService.requestAutocachedTracks(this, this.hashCode());
    }
}
