/*
 * Redraws the player's cover when its image finishes loading or is cleared, by invalidating the
 * cover view held by MediaPlayerControls and that view's parent container.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.view.ViewGroup;

import com.valvoria.ui.views.CachedImageView;

final class CoverImageListener implements CachedImageView.Listener {
	final MediaPlayerControls controls;

	CoverImageListener(MediaPlayerControls controls) {
		super();

		this.controls = controls;
	}

	@Override
	public final void onImageLoaded(boolean success, boolean finalSize) {
		try {
			// postInvalidate may be called off the UI thread; exceptions from the parent lookup or
			// cast are caught here instead of propagating to the image loader.
			if(controls.coverImageView != null) {
				controls.coverImageView.postInvalidate();
				((ViewGroup)controls.coverImageView.getParent()).postInvalidate();				
			}
		}
		catch(Exception e) {}
	}

	@Override
	public final void onImageReset() {
		try {
			if(controls.coverImageView != null) {
				controls.coverImageView.postInvalidate();
				((ViewGroup)controls.coverImageView.getParent()).postInvalidate();
			}
		}
		catch(Exception e) {}
	}
}
