/*
 * Wraps one view so animation code can set its alpha and horizontal translation through plain
 * setters. Each call goes straight to the view's matching property setter.
 */
package com.valvoria.common.views.animations;

import android.view.View;

/**
 * Sets animated properties of a view.
 */
public final class AnimationProxy {

    private final View view;

    private AnimationProxy(View view) {
        this.view = view;
    }

    public static AnimationProxy wrap(View view) {
        return new AnimationProxy(view);
    }

    public void setAlpha(float alpha) {
        view.setAlpha(alpha);
    }

    public void setTranslationX(float translationX) {
        view.setTranslationX(translationX);
    }
}
