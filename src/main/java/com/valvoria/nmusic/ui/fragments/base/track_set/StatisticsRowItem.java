/*
 * Renders the statistics row of the track set details page. It binds the statistics of the
 * trackSet passed in, not the object given to the base row. Both background shades are built once
 * per item through the adapter, and each bind picks one by the adapter's visible count, not by
 * position.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MediaTrackSetObject;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable;
import com.valvoria.nmusic.ui.fragments.lists.views.StatisticsRowViewHolder;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;

final class StatisticsRowItem extends TrackSetDetailsPageAAdapter$StatisticsRow {

	final Context context;
	final TrackSetDetailsPageA1Adapter adapter;
	final MediaTrackSetObject trackSet;
	final StateListDrawableDefinitions$ItemStateListDrawable evenBackground;
	final StateListDrawableDefinitions$ItemStateListDrawable oddBackground;

	StatisticsRowItem(final TrackSetDetailsPageA1Adapter adapter,
			          final MediaTrackSetObject object,
			          final Context context,
			          final MediaTrackSetObject trackSet) {
		super(object);
		this.adapter = adapter;
		this.context = context;
		this.trackSet = trackSet;
		// Built up front so getView only has to read their normal resource ids.
		this.evenBackground = this.adapter.createItemDrawable(this.context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
		this.oddBackground = this.adapter.createItemDrawable(this.context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
	}

	@Override
	public View getView(Context context,
			            int position,
			            View convertView,
			            ViewGroup parent) {

		if (convertView == null) {
			final StatisticsRowViewHolder<MediaTrackSetObject> rowViewHolder
					= new StatisticsRowViewHolder<>(context, this.adapter);
			convertView = rowViewHolder.view;
		}

		// A visible count of 7 selects evenBackground; a count of 6 selects oddBackground.
		if (this.adapter.getVisibleCount() % 2 != 0) {
			convertView.setBackgroundResource(this.evenBackground.resources.normalResId);
		} else {
			convertView.setBackgroundResource(this.oddBackground.resources.normalResId);
		}

		// Needs the view's tag to be a StatisticsRowViewHolder, since any other tag throws
		// ClassCastException; the raw type means the track set is bound unchecked.
		return ((StatisticsRowViewHolder) convertView.getTag()).bindStatistics(context, this.trackSet);
	}

}
