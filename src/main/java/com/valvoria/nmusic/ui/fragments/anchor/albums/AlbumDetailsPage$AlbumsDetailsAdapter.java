/*
 * Adapter for album track rows. It builds each row as an album track row carrying the page's click
 * listener and offline flag. After the base adapter produces a view, it rewrites the row's overlay
 * status so that only a fixed set of states survive.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow;
import com.valvoria.nmusic.ui.fragments.anchor.tracks.AbstractTrackListRow.OnClickListener;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1Adapter;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA1Adapter$MissingRowsDelegate;
import com.valvoria.ui.widgets.CoverOverlayView;

public class AlbumDetailsPage$AlbumsDetailsAdapter extends TrackSetDetailsPageA1Adapter
{

    /*
     * Required fields.
     */
    private final AbstractTrackListRow.OnClickListener listener;
    private final boolean offline;

    public AlbumDetailsPage$AlbumsDetailsAdapter(final Context context, final String classPrefix,
                                                 final AbstractTrackListRow.OnClickListener listener, final boolean offline,
                                                 final TrackSetDetailsPageA1Adapter$MissingRowsDelegate missingRowsDelegate)
    {
        // The base receives the missing-rows delegate, with the other two arguments fixed.
        super(context, classPrefix, missingRowsDelegate, true, null);
        /*
         * Initialize the fields.
         */
        this.listener = listener;
        this.offline = offline;
    }

    /**
     * sortingEnabled is ignored: every row uses the same layout from LayoutSelector and the
     * adapter's offline flag.
     */
    @Override
    protected final AbstractTrackListRow createRow(final Context context, final boolean sortingEnabled)
    {
        /*
         * Return a instance of album details track list row.
         */
        return new AlbumDetailsPage$AlbumsDetailsAdapter$AlbumDetailsTrackListRow(context, LayoutSelector.getInstance().getLayout(0), offline, listener);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        /*
         * Let the base adapter create or reuse the row.
         */
        final View retval = super.getView(position, convertView, parent);
        // A view whose tag is not an AbstractTrackListRow is returned untouched.
        if (retval != null && retval.getTag() instanceof AbstractTrackListRow)
        {
            final AbstractTrackListRow row = (AbstractTrackListRow) retval.getTag();
            // The status is remapped in order. NOT_AVAILABLE becomes MISSING. DISABLED, PLAYING,
            // PAUSED, NO_STREAMING_ALLOWED and MISSING stay as they are. Any other status,
            // including null, becomes DISABLED. For example, a row reporting NOT_AVAILABLE shows
            // as MISSING, while one in a status outside that list is forced to DISABLED.
            final CoverOverlayView.Status status = row.getStatus();
            if (status == CoverOverlayView.Status.NOT_AVAILABLE)
            {
                /*
                 * Show unavailable tracks as missing.
                 */
                row.setStatus(CoverOverlayView.Status.MISSING);
            }
            else if (status != CoverOverlayView.Status.DISABLED &&
                    status != CoverOverlayView.Status.PLAYING &&
                    status != CoverOverlayView.Status.PAUSED &&
                    status != CoverOverlayView.Status.NO_STREAMING_ALLOWED &&
                    status != CoverOverlayView.Status.MISSING)
            {
                /*
                 * Disable every other row.
                 */
                row.setStatus(CoverOverlayView.Status.DISABLED);
            }
        }
        /*
         * Return the row.
         */
        return retval;
    }

}
