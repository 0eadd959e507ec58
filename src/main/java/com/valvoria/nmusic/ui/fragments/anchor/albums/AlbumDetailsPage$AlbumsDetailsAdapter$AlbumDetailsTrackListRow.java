/*
 * Track row for the album page that hides the per-row more button when the page is offline.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.EditableTrackListRow;

public class AlbumDetailsPage$AlbumsDetailsAdapter$AlbumDetailsTrackListRow extends EditableTrackListRow
{

    /*
     * Required fields.
     */
    private final boolean offline;

    public AlbumDetailsPage$AlbumsDetailsAdapter$AlbumDetailsTrackListRow(final Context context, final int styleResId,
                                                                          final boolean offline,
                                                                          final AbstractTrackListRow.OnClickListener onClickListener)
    {
        // The same offline flag also goes to the editable row base.
        super(context, styleResId, offline, onClickListener);
        /*
         * Initialize the fields.
         */
        this.offline = offline;
    }

    /**
     * Reads the offline value copied in the constructor. Offline true gives false, so the more
     * button is hidden; offline false gives true.
     */
    @Override
    protected final boolean shouldShowMoreButton()
    {
        return offline ? false : true;
    }

}
