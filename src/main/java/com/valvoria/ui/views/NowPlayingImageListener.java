/*
 * Image listener handed to the pager adapter; its load and reset callbacks do nothing.
 */
package com.valvoria.ui.views;

final class NowPlayingImageListener implements CachedImageView.Listener {
	
	final NowPlayingCoverWidget widget;

	NowPlayingImageListener(final NowPlayingCoverWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onImageLoaded(final boolean success, final boolean finalSize) {
	}

	@Override
	public final void onImageReset() {
	}
}
