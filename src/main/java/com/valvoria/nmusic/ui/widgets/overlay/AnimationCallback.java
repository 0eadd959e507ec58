/*
 * Receives each position from SlideAnimator and one call when a slide finishes.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

public abstract interface AnimationCallback
{
    public abstract void onAnimationEnd();

    public abstract void onPositionChanged(float x, float y);
}
