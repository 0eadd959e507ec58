/*
 * Polls video playback about once a second while activity.stopRequested is true. The constructor
 * starts the loop only if that flag is clear, and stopTicking clears it, drops queued ticks and
 * reports not playing.
 */
package com.valvoria.nmusic;

import android.os.Handler;
import android.os.Message;

import com.valvoria.common.services.music.MusicService;

final class PlaybackTicker extends Handler {

	final VideoPlayerActivity activity;
	
	private boolean reported = false;
	private boolean wasPlaying = false;
	private long startTime = 0L;

	public PlaybackTicker(VideoPlayerActivity activity)
	{
		super();
		this.activity = activity;
		if (activity.stopRequested == false)
		{
			activity.stopRequested = true;
			this.sendEmptyMessage(0);
		}
	}

	void stopTicking()
	{
		activity.stopRequested = false;
		this.removeMessages(0);
		OrcasApi.nativeSetPlayingVideo(false);
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 0:
				{
					if (activity.player != null && activity.player.e() > 500L)
					{
						if (startTime == 0L)
						{
							// Whole seconds at the first tick where player.e() is above 500. With
							// startTime 100, the report fires on the first such tick at second 131
							// or later, and reported then blocks any repeat.
							startTime = (System.currentTimeMillis() / 1000L);
						}
						if ((System.currentTimeMillis() / 1000L) - startTime >= 31L && reported == false)
						{
							MusicService.reportPlayback(Long.valueOf(activity.contentId), (int)(activity.player.d() / 1000L));
							reported = true;
						}

						activity.player.a();
						boolean playing = activity.player.b();

						// Tell OrcasApi when the playing state changes

						if (wasPlaying != playing)
						{
							wasPlaying = playing;
							OrcasApi.nativeSetPlayingVideo(playing);
						}
					}
					// Drops any tick still queued on this handler before the next one is posted.
					this.removeMessages(0);
					if (activity.stopRequested)
					{
						activity.eventListener.sendEmptyMessageDelayed(0, 1000L);
					}
					break;
				}
			default:
				break;
		}
	}
}
