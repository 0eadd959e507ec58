/*
 * Builds SmoothStreaming video and audio renderers for the activity in three steps. onPlayerReady
 * stores the PlaybackContext and hands a parser and the manifest address to a loader, with this
 * object as listener. a(Object) turns the parsed result into renderers for
 * VideoPlayerActivity.onRenderersReady, and a() reports failure through
 * VideoPlayerActivity.onLoadFailed. Both callbacks read the stored context, so onPlayerReady must
 * run first.
 */
package com.valvoria.nmusic;

import android.os.Handler;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.d_2;
import com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifestParser;
import com.google.android.exoplayer.smoothstreaming.a;
import com.google.android.exoplayer.smoothstreaming.c;
import com.google.android.exoplayer.upstream.HttpDataSource;

import java.util.ArrayList;

/**
 * Fetches a SmoothStreaming manifest and builds the video and
 * audio renderers from it.
 */

final class SmoothStreamLoader implements PlayerReadyListener, com.google.android.exoplayer.d.i {

	private final VideoPlayerActivity activity;
	private final String url;
	private final String basePath;
	private final String userAgent;
	
	private com.google.android.exoplayer.d.d<c> manifestLoader;
	
	private PlaybackContext context;
	
	public SmoothStreamLoader(VideoPlayerActivity activity, String url, String basePath, String userAgent) {
		this.activity = activity;
		this.url = url;
		this.basePath = basePath;
		this.userAgent = userAgent;
	}

	@Override
	public final void a()
	{
		PlaybackContext context = this.context; 
		VideoPlayerActivity.onLoadFailed(context.activity, context);
	}

	@Override
	public final void onPlayerReady(PlaybackContext context)
	{
		this.context = context;
		
		SmoothStreamingManifestParser parser = new SmoothStreamingManifestParser();
		// The manifest address is basePath with "/Manifest" appended, the same suffix
		// ManifestCallback strips from a resolved URL.
		manifestLoader = new com.google.android.exoplayer.d.d<>(parser, userAgent, basePath + "/Manifest", url);
		// Passes the looper of the activity's main handler and this object, which implements both
		// a methods below.
		manifestLoader.a(activity.getMainHandler().getLooper(), this);
	}

	@Override
	public final void a(Object result)
	{
		c manifest = (c) result;
		
		Handler handler = this.activity.getMainHandler();

		// The video and audio paths built below share this one load control and one bandwidth
		// meter.
		d_2 loadControl = new d_2(new com.google.android.exoplayer.upstream.d());
		com.google.android.exoplayer.upstream.i bandwidthMeter = new com.google.android.exoplayer.upstream.i();

		int maxDecodableFrameSize = com.google.android.exoplayer.v.a();

		int videoTrackIndex = -1;

		ArrayList<Integer> videoStreamElementIndices = new ArrayList<>();

		int audioTrackIndex = -1;

		// Takes the first element of manifest.f with a_3 equal to 0 as the audio index, and the
		// first with a_3 equal to 1 as the video index. Later matches are skipped, and an index
		// stays -1 if no element matches.
		for (int i = 0; i < manifest.f.length; i++)
		{
			if (audioTrackIndex == -1 && manifest.f[i].a_3 == 0)
			{
				audioTrackIndex = i;
				continue;
			}
			else if (videoTrackIndex == -1 && manifest.f[i].a_3 == 1)
			{
				com.google.android.exoplayer.smoothstreaming.e streamElement = manifest.f[i];
				for (int j = 0; j < streamElement.k.length; j++)
				{
					com.google.android.exoplayer.smoothstreaming.f trackElement = streamElement.k[j];
					// Keeps position j only when h times g is at most maxDecodableFrameSize. For h
					// 1280 and g 720, the product 921600 passes only if the limit is at least
					// that.
					if (trackElement.h * trackElement.g <= maxDecodableFrameSize)
					{
						videoStreamElementIndices.add(j);
					}
				}
				videoTrackIndex = i;
			}
		}

		int[] videoTrackElementIndices = new int[videoStreamElementIndices.size()];

		for (int i = 0; i < videoStreamElementIndices.size(); i++)
		{
			videoTrackElementIndices[i] = videoStreamElementIndices.get(i);
		}

		HttpDataSource videoDataSource = new HttpDataSource(url, HttpDataSource.a, bandwidthMeter);
		
		a videoChunkSource = new a(manifest, videoTrackIndex, videoTrackElementIndices, videoDataSource, new com.google.android.exoplayer.a.q(bandwidthMeter));
		com.google.android.exoplayer.a.c videoSampleSource = new com.google.android.exoplayer.a.c(videoChunkSource, loadControl, 13107200);
		
		com.google.android.exoplayer.aa videoRenderer = new com.google.android.exoplayer.aa(videoSampleSource, handler, activity);

		HttpDataSource audioDataSource = new HttpDataSource(url, HttpDataSource.a, bandwidthMeter);
		// Audio reads only position 0 of its element, while video gets every position the filter
		// kept.
		a audioChunkSource = new a(manifest, audioTrackIndex, new int[]{ 0 }, audioDataSource, new com.google.android.exoplayer.a.s());
		com.google.android.exoplayer.a.c audioSampleSource = new com.google.android.exoplayer.a.c(audioChunkSource, loadControl, 3932160);
		
		MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(audioSampleSource);

		PlaybackContext context = this.context;
		// Hands both renderers back with the context saved in onPlayerReady.
		VideoPlayerActivity.onRenderersReady(context.activity, context, videoRenderer, audioRenderer);
	}
}
