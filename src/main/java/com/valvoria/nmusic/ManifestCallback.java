package com.valvoria.nmusic;

import android.net.Uri;

/**
 * Plays the resolved URL if it points to a SmoothStreaming
 * manifest, otherwise shows a playback error.
 */

final class ManifestCallback implements ResultCallback {

	final VideoPlayerActivity activity;

	ManifestCallback(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResult(boolean result)
	{
		// Releases the old player before either choice is made.
		activity.releasePlayer();
		if (activity.streamLabel != null && activity.streamLabel.endsWith("/Manifest"))
		{
			// Strips every occurrence of "/Manifest", not only the trailing one, to get the base
			// uri.
			activity.videoUri = Uri.parse(activity.streamLabel.replace("/Manifest", ""));
			VideoPlayerActivity.retryPlayback(activity);
		}
		else
		{
			activity.showPlaybackError();
		}
	}
}
