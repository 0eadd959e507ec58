/*
 * Offline variant of the user-data tracks view. The list adapter follows sync events and routes
 * selection through an interceptor bound to this view. The grid adapter has no aux buttons.
 * Loading always requests the offline tracks from MusicService, with this view as the receiver.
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
 * Displays the offline tracks, with offline-aware list and grid adapters.
 */
public class OfflineSeeAllTracksGridAndListView extends UserDataTracksGridAndListView {

    /**
     * Id of the highlighted track; 0 highlights none.
     */
    long selectedTrackId;

    /**
     * The simple class name serves as the view's key, so every instance shares the same key.
     */
    public OfflineSeeAllTracksGridAndListView(Context context, AbstractGridAndListViewAdapter$OnCellItemClickListener<Track> cellClickListener, int width,
            AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
        // The offline flag is read once, when the view is built.
        super(context, OfflineSeeAllTracksGridAndListView.class.getSimpleName(), cellClickListener, width, OfflineMode.isOffline(), auxButtonType);
    }

    @Override
    protected final AbstractGridAndListViewAdapter<Track> createAdapter(Context context, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
            boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean selectable, boolean auxEnabled) {
        // Takes the listener from the parent view rather than from this method's arguments. The
        // selectable argument is not passed on.
        return new OfflineSeeAllTracksListAdapter(context, dataSource, dataType,
                cellClickListener, new OfflineSeeAllTracksSelectionInterceptor(this), editable, auxButtonType, auxEnabled);
    }

    /**
     * Grid cells get no aux button.
     */
    @Override
    protected final AbstractGridAndListViewAdapter<Track> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, MusicObject$DataSource dataSource, MusicObject$DataType dataType,
            boolean editable, boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean auxEnabled) {
        // The auxButtonType argument is ignored; NONE is always passed. The selectable argument is
        // dropped as well.
        return new OfflineSeeAllTracksGridAdapter(context, dataSource, dataType, gridViewSpec, cellClickListener, editable, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, auxEnabled);
    }

    @Override
    protected final boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType) {
        // All three arguments are ignored. This view receives the results, and its hashCode is
        // passed as the request tag.
        return MusicService.loadOfflineTracks(this, this.hashCode());
    }
}
