/*
 * Interpolator that eases out with a quintic curve: fast at first, slowing sharply near the end.
 */
package com.valvoria.ui.action_sheet;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
	
    public QuinticEaseOutInterpolator() { }

    /**
     * The byte parameter is ignored.
     */
    QuinticEaseOutInterpolator(byte ignored) {
        this();
    }

    @Override
    public final float getInterpolation(float t) {
        // Computes (t-1)^5 + 1. This gives 0 at t=0 and 1 at t=1, and already 0.96875 at t=0.5.
        t -= 1.0f;
        return t * (t * t * t * t) + 1.0f;
    }
	
}
