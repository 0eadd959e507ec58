/*
 * Base list row that stores a cover overlay status, has subclasses draw it through applyStatus,
 * and enables or disables the row through setRowEnabled. The enable decision depends on that
 * status and on offline mode. setStatus stores, applies and evaluates the status, in that order.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.ui.TaggedViewHolder;
import com.valvoria.ui.widgets.CoverOverlayView;

public abstract class AbstractStatusAwareListRow<D extends MusicObject> extends TaggedViewHolder<D> {
    private CoverOverlayView.Status status;

    public AbstractStatusAwareListRow(Context context, Object data) {
        super(context, data);
    }

    {
        // Runs right after the base constructor, so getStatus reports DISABLED until setStatus is
        // first called.
        this.status = CoverOverlayView.Status.DISABLED;
    }

    final public void setStatus(CoverOverlayView.Status coverOverlayStatus) {
        this.status = coverOverlayStatus;

        applyStatus(status);

        // These five statuses disable the row only while offline; for example NOT_AVAILABLE
        // online, or NO_STREAMING_ALLOWED in either mode, leaves the row enabled.
        boolean shouldDisableForOffline = ((coverOverlayStatus == CoverOverlayView.Status.MISSING) || (coverOverlayStatus == CoverOverlayView.Status.MISSING_NOW_PLAYING) || (coverOverlayStatus == CoverOverlayView.Status.NOT_AVAILABLE) ||
                (coverOverlayStatus == CoverOverlayView.Status.INCOMPLETE) || (coverOverlayStatus == CoverOverlayView.Status.NO_SPACE)) && OfflineMode.isOffline();

        setRowEnabled(!shouldDisableForOffline);
    }

    public abstract void setRowEnabled(boolean rowEnabled);

    public final CoverOverlayView.Status getStatus() {
        return status;
    }

    public abstract void applyStatus(CoverOverlayView.Status coverOverlayStatus);
}
