/*
 * Toggles the activity's media controller once per finger-down and returns true for every event,
 * so the view consumes whole touch gestures.
 */
package com.valvoria.nmusic;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements View.OnTouchListener {

	final VideoPlayerActivity activity;

	VideoTouchListener(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			VideoPlayerActivity.toggleMediaController(activity);
		}
		return true;
	}
}
