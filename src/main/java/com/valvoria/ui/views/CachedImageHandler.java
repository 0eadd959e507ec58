/*
 * Handles messages whose obj is a CachedImageView, choosing work by the what code. Code 1 redraws
 * the visible part of the view. Code 2 flags a reload, retries a stalled load and redraws. Code 3
 * starts the fade-in if animateFade is set, then runs any deferred image load.
 */
package com.valvoria.ui.views;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

final class CachedImageHandler extends Handler {
	
	private final Rect visibleRect = new Rect();

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == 1) {
			final CachedImageView view = (CachedImageView) msg.obj;
			// getLocalVisibleRect fills the shared visibleRect and returns false when no part of
			// the view is on screen, so an off-screen view is not invalidated.
			if (view.getLocalVisibleRect(visibleRect)) {
				view.invalidate(visibleRect);
			}
		} else if (msg.what == 2) {
			// Mark for reload and retry
			try {
				final CachedImageView view = (CachedImageView) msg.obj;
				view.needsReload = true;
				view.retryStalledLoad();
				if (view.getLocalVisibleRect(visibleRect)) {
					view.postInvalidate(visibleRect.left, visibleRect.top,
							visibleRect.right, visibleRect.bottom);
				}
			} catch (final Exception e) {
			} catch (final Error e) {

			}
		} else if (msg.what == 3) {
			final CachedImageView view = (CachedImageView) msg.obj;
			if (view.animateFade) {
				view.fadeInAnimation.start();
				view.fadeInAnimation.getTransformation(System.currentTimeMillis(), view.transformation);
			}
			if (view.imageUrl != null) {
				view.loadImageInternal(view.imageUrl, view.placeholderResId, view.imageSizes, false);
				// The deferred URL and placeholder are cleared after loading, so a later code 3
				// message does not load the same request again.
				view.imageUrl = null;
				view.placeholderResId = 0;
			}
		}
		super.handleMessage(msg);
	}
}
