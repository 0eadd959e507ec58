/*
 * Renders a see-all row that reports its object type to a page-level listener when clicked. The
 * row's view type is fixed, and its view holder is built with the title and a SeeAllClickListener
 * bound to this row.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.lists.views.SeeAllRowViewHolder;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

final class SeeAllRowItem extends TrackSetDetailsPageAAdapter$SeeAllRow {

	final int viewType;
	final String title;
	final TrackSetDetailsPageAAdapter$OnClickListener listener;
	final MusicObject$MusicObjectType type;

	SeeAllRowItem(final TrackSetDetailsPageAAdapter$OnClickListener listener,
			      final MusicObject$MusicObjectType type,
			      final String title) {
		this.listener = listener;
		this.type = type;
		this.title = title;
		this.viewType = 1013;
	}

	@Override
	public int getViewType() {
		return this.viewType;
	}

	@Override
	public View getView(Context context, int position, View convertView, ViewGroup parent) {

		SeeAllRowViewHolder viewHolder;
		if (convertView == null) {
			// The title and click handler are given only when a holder is built; a recycled view
			// keeps the ones it was made with.
			viewHolder = new SeeAllRowViewHolder(context, new SeeAllClickListener(this), this.title);
		} else {
			viewHolder = (SeeAllRowViewHolder) convertView.getTag();
		}

		return viewHolder.getView();
	}
}
