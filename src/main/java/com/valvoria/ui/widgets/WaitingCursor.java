package com.valvoria.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.airtel.ng.android.music.R;

/**
 * A wait spinner built from animation frames.
 */
public class WaitingCursor extends ImageView {

	/** Required constructor for inflating this object in an XML layout. */
	public WaitingCursor(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		cursorAnimation = createAnimation(context, indicatorIds);
		setImageDrawable(cursorAnimation);
	}

	/** Returns the spinner animation specified by the specified indicators ids. */
	static public final AnimationDrawable createAnimation(final Context context, final int[] indicatorIds) {
		final TypedArray appearance = context.obtainStyledAttributes(indicatorIds);
		// The whole cycle takes about 1000 ms, so 12 frames last 83 ms each; an empty array would
		// divide by zero.
		final int frameDuration = 1000 / indicatorIds.length;
		final AnimationDrawable animationDrawable = new AnimationDrawable();
		for(int index=0; index < indicatorIds.length; index ++) {
			// A frame attribute missing from the theme gives resource id 0, which fails to load.
			animationDrawable.addFrame(context.getResources().getDrawable(appearance.getResourceId(index, 0)), frameDuration);
		}
		animationDrawable.setOneShot(false);
		appearance.recycle();
		return animationDrawable;
	}

	/** Position spinner and overlay. */
	@Override
	protected void onLayout(boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Centers the drawable: a 100 pixel wide view with a 40 pixel icon starts 30 pixels inside
		// its own left edge.
		final int spinnerLeft = (getWidth() - cursorAnimation.getIntrinsicWidth()) / 2;
		final int spinnerTop = (getHeight() - cursorAnimation.getIntrinsicHeight()) / 2;
		// The view width minus the same inset mirrors the left edge, so width equals the intrinsic width.
		final int spinnerRight = getWidth() - (getWidth() - cursorAnimation.getIntrinsicWidth()) / 2;
		final int spinnerBottom = getHeight() - (getHeight() - cursorAnimation.getIntrinsicHeight()) / 2;
		cursorAnimation.setBounds(spinnerLeft, spinnerTop, spinnerRight, spinnerBottom);
		if( overlay != null ) {
			// The overlay always gets the same bounds as the animation.
			overlay.setBounds(cursorAnimation.getBounds());
		}
	}

	/** Indicator wheel animation. */
	private final AnimationDrawable cursorAnimation;
	/** Optional overlay kept aligned with the animation. */
	private Drawable overlay = null;
	/** Animation status indicator. */
	private boolean animating = false;
	
	/** Indicator animation frames. */
	static public final int[] indicatorIds = new int [] {
		R.attr.ic_mobile_activity_indicator_i,
		R.attr.ic_mobile_activity_indicator_ii,
		R.attr.ic_mobile_activity_indicator_iii,
		R.attr.ic_mobile_activity_indicator_iv,
		R.attr.ic_mobile_activity_indicator_v,
		R.attr.ic_mobile_activity_indicator_vi,
		R.attr.ic_mobile_activity_indicator_vii,
		R.attr.ic_mobile_activity_indicator_viii,
		R.attr.ic_mobile_activity_indicator_ix,
		R.attr.ic_mobile_activity_indicator_x,
		R.attr.ic_mobile_activity_indicator_xi,
		R.attr.ic_mobile_activity_indicator_xii,
	};

}
