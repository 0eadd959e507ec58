/*
 * Animates the status bar's progress bar from its current value to a clamped target, writing the
 * interpolated value on each frame.
 */
package com.valvoria.ui.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class StatusBarProgressAnimation extends Animation {
	
	private final long stepDuration;
	private int targetProgress;
	private int startProgress;
	final OfflineGlobalStatusBar statusBar;

	public StatusBarProgressAnimation(OfflineGlobalStatusBar statusBar) {
		super();
		// 25 ms per unit of progress.
		this.stepDuration = 25l;
		this.statusBar = statusBar;
	}
	
	public final void animateToProgress(int progress) {
		
		if (progress < 0) {
			progress = 0;
		}
		progress = progress > this.statusBar.progressBar.getMax() ? this.statusBar.progressBar.getMax() : progress;
		this.startProgress = this.statusBar.progressBar.getProgress();
		this.targetProgress = progress;
		// The duration scales with distance: going from 40 to 100 takes 60 × 25 = 1500 ms, and an
		// equal start and target gives zero.
		setDuration(Math.abs(this.targetProgress - this.startProgress) * this.stepDuration);
		if (hasEnded()) {
			this.statusBar.clearAnimation();
		}
		this.statusBar.progressBar.startAnimation(this);
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
		
		super.applyTransformation(interpolatedTime, transformation);
		// The value moves linearly from start to target over the interpolated time, and the cast
		// truncates, so going from 40 to 100 at 0.5 sets 70.
		float p = this.startProgress + ((this.targetProgress - this.startProgress) * interpolatedTime);
		this.statusBar.progressBar.setProgress((int)p);
	}
}
