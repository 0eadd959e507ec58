/*
 * Shows playback progress as two formatted times and a scrub bar inflated from a view stub, and
 * turns user drags on the bar into seek requests through SeekBarListener. Progress events from the
 * play queue update both texts and both bar values, while playback status events are ignored.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.common.services.music.PlayQueueProgressListener;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.ui.BoundView;
import com.valvoria.ui.widgets.ScrubBar;

public final class ProgressPanel extends BoundView<MusicObject> implements PlayQueueProgressListener {
	private final TextView elapsedTimeView;
	private final TextView remainingTimeView;
	private final ScrubBar scrubBar;

	public ProgressPanel(Context context, View containerView, ViewStub[] viewStubArray) {
		super(context, containerView, viewStubArray, null);

		this.elapsedTimeView = (TextView)view.findViewById(R.id.text_view_elapsed_time);
		this.remainingTimeView = (TextView)view.findViewById(R.id.text_view_remaining_time);
		this.scrubBar = (ScrubBar)view.findViewById(R.id.scrub_bar);

		// The bar runs from 0 to 100, which lets SeekBarListener divide progress by 100 to get a
		// fraction.
		scrubBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		scrubBar.setMax(100);
		scrubBar.setSecondaryProgress(0);
		scrubBar.setProgress(0);
		scrubBar.setIndeterminate(false);

		final TypedArray a = context.obtainStyledAttributes(new int[] { R.attr.now_playing_scrub_bar_thumb_icon_height });
		// Half the themed thumb height (24 px gives 12) is used as side padding and thumb offset,
		// so the thumb stays inside the bar at 0 and at 100.
		final int halfThumbHeight = a.getDimensionPixelSize(0, 0) / 2;
		a.recycle();

		scrubBar.setPadding(halfThumbHeight, scrubBar.getPaddingTop(), halfThumbHeight, scrubBar.getPaddingBottom());
		scrubBar.setThumbOffset(halfThumbHeight);
	}

	@Override
	protected final View createView(Context context, View containerView, ViewStub[] viewStubArray, Object[] args) {
		// The inflated view takes this id and is tagged with the panel, so code holding the view
		// can get the panel back through getTag.
		viewStubArray[0].setInflatedId(R.id.media_player_controls_scrub_bar_widget);
		viewStubArray[0].setLayoutResource(R.layout.scrub_bar_widget);
		View progressBar = viewStubArray[0].inflate();
		progressBar.setTag(this);

		return progressBar;
	}

    @Override
    public final void onProgressChanged(int percent, int total, int currentSecond, int totalSeconds) {
        // Both values go through CountFormatter, and the second view shows totalSeconds as passed.
        elapsedTimeView.setText(CountFormatter.formatDuration(elapsedTimeView.getContext(), currentSecond));
        remainingTimeView.setText(CountFormatter.formatDuration(remainingTimeView.getContext(), totalSeconds));
        scrubBar.setSecondaryProgress(percent);
        scrubBar.setProgress(total);
    }

    @Override
    public final void onPlaybackStatus(boolean playing, boolean shuffle, PlayQueueAPI$StatusListener$RepeatMode repeatMode, boolean no4u) {}
}
