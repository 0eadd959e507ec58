/*
 * Popularity indicator with eleven levels, 0 to 10, each drawn from its own theme attribute in
 * array order.
 */
package com.valvoria.ui.views.indicators;

import android.content.Context;
import android.util.AttributeSet;

import com.airtel.ng.android.music.R;

public class PopularityIndicator extends LevelIndicatorView {
	
	protected static final int[] popularityAttrs = {R.attr.pi_popularity_indicator, 
		R.attr.pi_popularity_indicator_i, R.attr.pi_popularity_indicator_ii,
		R.attr.pi_popularity_indicator_iii, R.attr.pi_popularity_indicator_iv,
		R.attr.pi_popularity_indicator_v,  R.attr.pi_popularity_indicator_vi, 
		R.attr.pi_popularity_indicator_vii, R.attr.pi_popularity_indicator_viii,
		R.attr.pi_popularity_indicator_ix, R.attr.pi_popularity_indicator_x};

	public PopularityIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, popularityAttrs);
	}
	
	public final void setPopularity(int value) {
		// The value passes straight through as the image level, so 7 shows the drawable for the
		// eighth attribute.
		super.setImageLevel(value);
	}
}
