/*
 * Rating indicator with six levels, 0 to 5, each drawn from a theme attribute in array order.
 * Callers choose the level through the inherited setImageLevel.
 */
package com.valvoria.ui.views.indicators;

import android.content.Context;
import android.util.AttributeSet;

import com.airtel.ng.android.music.R;

public class RatingIndicator extends LevelIndicatorView {
	
	protected static final int[] ratingAttrs = {R.attr.ri_rating_indicator, 
		R.attr.ri_rating_indicator_i, R.attr.ri_rating_indicator_ii,
		R.attr.ri_rating_indicator_iii, R.attr.ri_rating_indicator_iv,
		R.attr.ri_rating_indicator_v};

	public RatingIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, ratingAttrs);
	}
}
