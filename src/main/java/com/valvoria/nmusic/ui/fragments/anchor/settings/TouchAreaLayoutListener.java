/*
 * Runs once after a layout pass to fit the seek row's touch delegate to the size of its touch
 * target.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.view.ViewTreeObserver;

final class TouchAreaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	TouchAreaLayoutListener(SettingsPageAdapter$SettingsSeekRowViewHolder holder) {
		this.holder = holder;
	}

	final SettingsPageAdapter$SettingsSeekRowViewHolder holder;

	@Override
	public final void onGlobalLayout() {
		holder.layoutBounds.set(0, 0, holder.touchTarget.getWidth(), holder.touchTarget.getHeight());
		// A new TouchDelegate is made only when the measured bounds differ from the stored ones,
		// e.g. a target first measured at 0 by 0 and then at 300 by 48.
		if (holder.touchBounds.left != holder.layoutBounds.left || holder.touchBounds.right != holder.layoutBounds.right
				|| holder.touchBounds.top != holder.layoutBounds.top
				|| holder.touchBounds.bottom != holder.layoutBounds.bottom) {
			holder.touchBounds.set(holder.layoutBounds);
			holder.view.setTouchDelegate(new SettingsPageAdapter$SettingsSeekRowViewHolder$TouchDelegate(holder,
					holder.touchBounds, holder.touchTarget));
		}
		// Removes itself, so later layouts leave the delegate as set here.
		holder.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
