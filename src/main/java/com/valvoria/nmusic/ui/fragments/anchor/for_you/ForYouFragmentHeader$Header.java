/*
 * View holder for the For You header, whose binding does nothing.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.content.Context;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;

public class ForYouFragmentHeader$Header extends TrackSetDetailsHeaderViewHolder<MusicObject> {

	public ForYouFragmentHeader$Header(View view) {
		super(view, 0);
	}

	@Override
	public final void bind(Context context, MusicObject musicObject) {

	}

}
