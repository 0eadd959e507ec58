/*
 * Header for the For You page that hands its content to a ForYouHeaderWidget. createHolderView
 * builds the widget from resId and returns the widget's root as the holder view, so widget stays
 * null until that method has run. Saving state unregisters the widget and restoring registers it
 * again, each before the base behaviour runs, and releaseImages frees the widget's images before
 * the base images. Track updates, refresh and clear go straight to the widget.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

import java.util.ArrayList;

public class ForYouFragmentHeader extends TrackSetDetailsHeader<MusicObject, ForYouFragmentHeader$Header> {

	private ForYouHeaderWidget	widget;

	public ForYouFragmentHeader(Context context, int drawable, ForYouHeaderWidget$Listener listener) {
		super(context, null, (short) 1, null, drawable, false);
		// Bind the view holders.
		for (ForYouFragmentHeader$Header header : holders) {
			// Holders are bound with null content because the widget supplies what is displayed.
			header.bind(context, null);
		}
		widget.setListener(listener);
	}

	@Override
	protected final View createHolderView(Context context) {
		widget = new ForYouHeaderWidget(context, resId);
		return widget.rootView;
	}

	@Override
	protected final ForYouFragmentHeader$Header createHolder(View view) {
		new ForYouHeaderClickListener(this);
		return new ForYouFragmentHeader$Header(view);
	}

	@Override
	public final void releaseImages() {
		widget.releaseImages();
		super.releaseImages();
	}

	@Override
	public final void restoreState(Bundle savedInstanceState) {
		widget.register();
		super.restoreState(savedInstanceState);
	}

	public final void updateTracks(ArrayList<Track> tracks, boolean broadcast, boolean instantly) {
		widget.setTracks(tracks, broadcast, instantly);
	}

	public final void refresh() {
		widget.refresh();
	}

	@Override
	public final void saveState(Bundle outState) {
		widget.unregister();
		super.saveState(outState);
	}

	public final void clear() {
		widget.reset();
	}

}
