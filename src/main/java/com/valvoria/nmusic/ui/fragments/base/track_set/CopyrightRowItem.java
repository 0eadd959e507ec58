package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.Copyright;
import com.valvoria.nmusic.ui.fragments.lists.views.CopyrightRowViewHolder;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;

final class CopyrightRowItem extends TrackSetDetailsPageAAdapter$CopyrightRow {

	final Context context;
	final TrackSetDetailsPageA1Adapter adapter;
	final StateListDrawableDefinitions$ItemStateListDrawable evenBackground;
	final StateListDrawableDefinitions$ItemStateListDrawable oddBackground;

	CopyrightRowItem(final TrackSetDetailsPageA1Adapter adapter,
			         final Copyright copyright,
			         final Context context) {
		super(copyright);
		this.adapter = adapter;
		this.context = context;
		// Created up front so getView only has to read their normal resource ids.
		this.evenBackground = this.adapter.createItemDrawable(this.context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
		this.oddBackground = this.adapter.createItemDrawable(this.context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
	}

	@Override
	public View getView(Context context, int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new CopyrightRowViewHolder(context).view;
		}

		// A visible count of 5 selects evenBackground; a count of 4 selects oddBackground.
		if (this.adapter.getVisibleCount() % 2 != 0) {
			convertView.setBackgroundResource(this.evenBackground.resources.normalResId);
		} else {
			convertView.setBackgroundResource(this.oddBackground.resources.normalResId);
		}

		return ((CopyrightRowViewHolder) convertView.getTag()).bindCopyright(context, this.copyright);
	}

}
