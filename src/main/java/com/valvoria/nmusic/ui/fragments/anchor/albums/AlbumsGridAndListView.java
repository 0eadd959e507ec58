/*
 * Shows albums as a list or a grid, either for one parent object or for a data source, and feeds
 * loaded albums into every adapter it holds. The overrides here supply the album type, the list
 * and grid adapters, and loadData. loadData picks a MusicService request from the parent's type,
 * or falls back to a data-source request when there is no parent. Each request passes this view as
 * the AlbumContentDelegate together with getRequestId(). onContentLoaded appends the new albums to
 * each adapter from getAdapters() and refreshes it.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.AlbumContentDelegate;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.Genre;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;

import java.util.ArrayList;

public class AlbumsGridAndListView extends AbstractGridAndListView<Album> implements AlbumContentDelegate {

    /**
     * Hands every argument to the base unchanged and adds the class's simple name as the tag;
     * aDataSource may be null, as the shorter constructor shows.
     */
    public AlbumsGridAndListView(Context aContext,
            MusicObject aMusicObject,
            MusicObject$DataSource aDataSource,
            MusicObject$DataType aDataType,
            AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> aCellClickListener,
            int aHeaderViewResId,
            boolean aIsReadOnly,
            AbstractGridAndListViewAdapter$EAuxButtonType aAuxButtonType,
            boolean aNotifyMetaDataChanges) {
        super(aContext,
                aMusicObject,
                aDataSource,
                aDataType,
                AlbumsGridAndListView.class.getSimpleName(),
                aCellClickListener,
                aHeaderViewResId,
                aIsReadOnly,
                aAuxButtonType,
                aNotifyMetaDataChanges);
    }

    /**
     * Convenience constructor for views with no data source; it passes null, so loadData must
     * then rely on the requesting parent.
     */
    public AlbumsGridAndListView(Context aContext,
            MusicObject aMusicObject,
            MusicObject$DataType aDataType,
            AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> aCellClickListener,
            int aHeaderViewResId,
            boolean aIsReadOnly,
            AbstractGridAndListViewAdapter$EAuxButtonType aAuxButtonType,
            boolean aNotifyMetaDataChanges) {
        // Chains to the full constructor, so the tag and all other arguments are handled exactly
        // as there.
        this(aContext,
                aMusicObject,
                null,
                aDataType,
                aCellClickListener,
                aHeaderViewResId,
                aIsReadOnly,
                aAuxButtonType,
                aNotifyMetaDataChanges);
    }

    /* (non-Javadoc)
     * @see com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView#getMusicObjectType()
     */
    @Override
    protected final MusicObject$MusicObjectType getMusicObjectType() {
        // Always ALBUM, whatever the parent's type: an artist, genre, album or channel parent
        // still lists albums.
        return MusicObject$MusicObjectType.ALBUM;
    }

    /* (non-Javadoc)
     * @see com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView#createAdapter(android.content.Context, com.valvoria.common.services.music.MusicObject$DataSource, com.valvoria.common.services.music.MusicObject$DataType, boolean, com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType, boolean, boolean)
     */
    @Override
    protected final AbstractGridAndListViewAdapter<Album> createAdapter(Context context,
            MusicObject$DataSource dataSource,
            MusicObject$DataType dataType,
            boolean editable,
            AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
            boolean selectable,
            boolean auxEnabled) {
        // The click listener is the view's cellClickListener field, not a parameter; selectable
        // and auxEnabled fill the list adapter's last two positional parameters.
        return (new SeeAllAlbumsListAdapter(context,
                dataSource,
                dataType,
                cellClickListener,
                editable,
                auxButtonType,
                selectable,
                auxEnabled));
    }

    /* (non-Javadoc)
     * @see com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView#createGridAdapter(android.content.Context, com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec, com.valvoria.common.services.music.MusicObject$DataSource, com.valvoria.common.services.music.MusicObject$DataType, boolean, boolean, com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType, boolean)
     */
    @Override
    protected final AbstractGridAndListViewAdapter<Album> createGridAdapter(Context context,
            AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
            MusicObject$DataSource dataSource,
            MusicObject$DataType dataType,
            boolean editable,
            boolean selectable,
            AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
            boolean auxEnabled) {
        // The grid adapter always receives EAuxButtonType.NONE, so the auxButtonType passed in
        // reaches only the list adapter built in createAdapter.
        return (new SeeAllAlbumsGridAdapter(context,
                dataSource,
                dataType,
                gridViewSpec,
                cellClickListener,
                editable,
                selectable,
                AbstractGridAndListViewAdapter$EAuxButtonType.NONE,
                auxEnabled));
    }

    /* (non-Javadoc)
     * @see com.valvoria.common.services.music.AlbumContentDelegate#onContentLoaded(java.util.ArrayList, int)
     */
    @Override
    public final void onContentLoaded(ArrayList<Album> aNewlyAddedAlbums, int a还剩余) {
        // Every adapter from getAdapters() gets the same batch, so the list and the grid stay in
        // step.
        for (AbstractGridAndListViewAdapter<Album> iAdapter : getAdapters()) {
            iAdapter.addItems(aNewlyAddedAlbums);
            // Refreshes each adapter once per batch, after all of its new items have been added.
            iAdapter.notifyDataSetChanged();
        }
    }

    /* (non-Javadoc)
     * @see com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListView#loadData(com.valvoria.common.services.music.MusicObject, com.valvoria.common.services.music.MusicObject$DataSource, com.valvoria.common.services.music.MusicObject$DataType)
     */
    @Override
    protected final boolean loadData(MusicObject musicObject,
            MusicObject$DataSource dataSource,
            MusicObject$DataType dataType) {
        // A non-null parent chooses the request by its type; without a parent, only the data
        // source and data type drive the request.
        if (musicObject != null) {
            MusicObject$MusicObjectType iType = musicObject.getMusicObjectType();
            // Each cast relies on getMusicObjectType() matching the object's class; a mismatch
            // throws ClassCastException.
            if (iType == MusicObject$MusicObjectType.ARTIST) {
                return (MusicService.loadArtistAlbums(this,
                        (Artist) musicObject,
                        dataType,
                        getRequestId()));
            } else if (iType ==  MusicObject$MusicObjectType.GENRE) {
                // Genre and channel requests take no data type, so dataType has no effect for
                // those parents.
                return (MusicService.loadGenreAlbums(this,
                        (Genre) musicObject,
                        getRequestId()));
            } else if (iType ==  MusicObject$MusicObjectType.ALBUM) {
                // An album parent asks for its releases filtered by dataType;
                // AlbumsShelfOtherReleases makes the same call with OTHER_RELEASES.
                return (MusicService.requestAlbumReleases(this,
                        (Album) musicObject,
                        dataType,
                        getRequestId()));
            } else if (iType ==  MusicObject$MusicObjectType.CHANNEL) {
                // As with genres, dataType is not passed for a channel parent.
                return (MusicService.loadChannelAlbums(this,
                        (Channel) musicObject,
                        getRequestId()));
            } else {
                // Any other parent type throws instead of falling back to the data-source request,
                // so a new parent type needs its own branch here. The message uses the runtime
                // class name, e.g. "AlbumsGridAndListView - not ready for parent '<TYPE>'!".
                throw (new IllegalArgumentException(String.format("%s - not ready for parent '%s'!",
                        this.getClass().getSimpleName(),
                        musicObject.getMusicObjectType().name())));
            }
        }
        // Reached only when musicObject is null. Like every branch, it returns MusicService's
        // boolean unchanged.
        return (MusicService.loadAlbums(dataSource, dataType, this, getRequestId()));
    }
}
