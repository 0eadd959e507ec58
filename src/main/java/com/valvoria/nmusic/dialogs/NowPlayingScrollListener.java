/*
 * Links a paging scroller to the now-playing cover and overlay, but only when maxOffset exceeds
 * minOffset. A page change shifts the cover widget vertically by the negated page value. A scroll
 * with positive dy shows the overlay when dx is positive and hides it when dx is zero, toggling
 * only if the visibility would actually change.
 */
package com.valvoria.nmusic.dialogs;

import android.view.View;

import com.valvoria.ui.widgets.scroll.ScrollCallback;

final class NowPlayingScrollListener implements ScrollCallback {
    final NowPlayingDialog dialog;
    final int minOffset, maxOffset;

    NowPlayingScrollListener(final NowPlayingDialog dialog,
                             int minOffset, int maxOffset) {
        this.dialog = dialog;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
    }

    @Override
    public final void onPageChanged(int page) {
        if (maxOffset > minOffset)
            dialog.coverWidget.setVerticalOffset(-page);
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        if (maxOffset > minOffset && dy > 0) {
            if (dx > 0 && dialog.overlayLayout.getVisibility() != View.VISIBLE)
                NowPlayingDialog.toggleOverlay(dialog, true);
            else if (dx == 0 && dialog.overlayLayout.getVisibility() != View.INVISIBLE)
                NowPlayingDialog.toggleOverlay(dialog, false);
        }
    }

    @Override
    public final int getPageOffset(int dx, int dy) {
        // A positive dx yields minOffset; otherwise the offset is -dy, so dx 0 with dy 80 gives
        // -80.
        return (dx > 0 ? minOffset : -1 * dy);
    }
}
